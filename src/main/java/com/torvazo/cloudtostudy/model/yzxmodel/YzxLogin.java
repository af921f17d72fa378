/*
 * Parsed login reply: DataBean holds a token wrapper and the logged-in user, and the token string
 * sits two levels down at getData().getToken().getToken(). Every field is set by Gson by name;
 * displayName alone has a setter.
 */
package com.torvazo.cloudtostudy.model.yzxmodel;

/**
 * Login reply: the token to send with every request and the logged-in student. The whole bean
 * is kept as JSON in SharedPreferences and read back as the user info.
 */
public class YzxLogin extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private TokenBean token;
        private LoginUserBean loginUser;

        public TokenBean getToken() {
            return token;
        }

        public LoginUserBean getLoginUser() {
            return loginUser;
        }

        public static class TokenBean {
            private String token;

            public String getToken() {
                return token;
            }
        }

        public static class LoginUserBean {
            /**
             * id and enterpriseId are strings, not numbers.
             */
            private String id;
            private String enterpriseId;
            private String enterpriseName;
            private String organizationName;
            private String displayName;//昵称
            /**
             * text1 is a String, so account-type checks compare text, for example
             * "0".equals(getText1()); a missing key gives null.
             */
            private String text1;//"0" 试用账号 "1"/"2" 正式账号

            public String getId() {
                return id;
            }

            public String getEnterpriseId() {
                return enterpriseId;
            }

            public String getEnterpriseName() {
                return enterpriseName;
            }

            public String getOrganizationName() {
                return organizationName;
            }

            public String getDisplayName() {
                return displayName;
            }

            /**
             * The only setter, so the nickname is the one user value that can change after
             * parsing.
             */
            public void setDisplayName(String displayName) {
                this.displayName = displayName;
            }

            public String getText1() {
                return text1;
            }
        }
    }
}
