package com.torvazo.cloudtostudy.model.yzxmodel;

/**
 * Reply to sending an SMS code: the record id that must come back with the code.
 */
public class SmsCodeBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String smsRecordId;

        public String getSmsRecordId() {
            return smsRecordId;
        }
    }
}
