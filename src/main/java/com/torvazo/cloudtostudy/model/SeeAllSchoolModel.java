package com.torvazo.cloudtostudy.model;

/**
 * A school in the pinyin-indexed school list; the pinyin and initial letter are filled in on the
 * client.
 */
public class SeeAllSchoolModel {

    public static class ContentBean {
        private String schoolName;
        private String schoolNamePinYin;
        private String initialLetter;

        public String getSchoolName() {
            return schoolName;
        }

        public String getSchoolNamePinYin() {
            return schoolNamePinYin;
        }

        public void setSchoolNamePinYin(String schoolNamePinYin) {
            this.schoolNamePinYin = schoolNamePinYin;
        }

        public String getInitialLetter() {
            return initialLetter;
        }

        public void setInitialLetter(String initialLetter) {
            this.initialLetter = initialLetter;
        }
    }
}
