/*
 * Holds a response made of an integer result, a text message and one nested JsonData record, which
 * in turn carries a list of ProAreaList entries. Every member is a private field with a plain
 * getter and setter, with no checks, conversion or other logic. The three levels are chained by
 * reference: ProductDetialBean owns a JsonData, and JsonData owns a List of ProAreaList objects.
 * Both nested classes are non-static inner classes, so an instance of each can only be created
 * through an instance of its enclosing class.
 */
package com.lanrenia.medicine.bean;

import java.util.List;

/**
 * Getters return the stored references themselves, so changes made through the JsonData returned
 * by getJsonData are seen by this bean too.
 */
public class ProductDetialBean {
    /**
     * A primitive int, so a bean whose result was never set reads 0; callers cannot tell an unset
     * value from an explicit 0.
     */
    private int Result;
    /**
     * Stays null until setMsg is called; nothing here checks its content.
     */
    private String Msg;
    private JsonData jsonData;

    public void setResult(int Result) {
        this.Result = Result;
    }

    public int getResult() {
        return Result;
    }

    public void setMsg(String Msg) {
        this.Msg = Msg;
    }

    public String getMsg() {
        return Msg;
    }

    /**
     * The parameter is named JsonData, the same as the type; Java keeps variable and type names
     * apart, so this.jsonData = JsonData assigns the argument, and null is accepted.
     */
    public void setJsonData(JsonData JsonData) {
        this.jsonData = JsonData;
    }

    public JsonData getJsonData() {
        return jsonData;
    }

    /**
     * Non-static inner class: a JsonData is built as outer.new JsonData() and keeps a hidden
     * reference to that ProductDetialBean. Its String fields are kept exactly as set, with no
     * parsing or validation.
     */
    public class JsonData {
        private String ClassId;
        private String Class2Name;

        private String ClassIdPath;
        private String PcUsername;
        /**
         * Shares its name with the nested type ProAreaList; List<ProAreaList> still resolves to
         * the class declared below because the type and the field sit in separate namespaces. Null
         * until setProAreaList is called.
         */
        private List<ProAreaList> ProAreaList;
        private String Subject;
        private String mode2;
        /**
         * This int and the other int fields (isjbyw, newhit, shua) read 0 when never set.
         */
        private int id;
        private String AppUserId;
        private String first_zimu;
        private int isjbyw;
        private String mode;
        private String otc;
        private String danwei_sc;
        private String danwei;
        private String image;
        private String app_video;
        private String x_gg;
        private String x_bz;
        private String fbtime;
        private String x_yfyl;
        private String maidian;
        private String ZsArea;
        private String x_pzwh;
        private String app_keshi;
        private String zc;
        private int newhit;
        private int shua;
        /**
         * Both time and fbtime are held as plain text; no date parsing or format check happens
         * here.
         */
        private String time;
        private String Content;
        private String ppai_name;
        private String YongTu;
        private String jiage_ls;
        /**
         * Reads false when never set.
         */
        private boolean is_zhongbiao;

        /**
         * The pair is spelled getClassid and setClassid, so JavaBeans introspection reports a
         * property named classid, while the field is ClassId.
         */
        public String getClassid() {
            return ClassId;
        }

        public void setClassid(String ClassId) {
            this.ClassId = ClassId;
        }

        public String getClass2Name() {
            return Class2Name;
        }

        public void setClass2Name(String Class2Name) {
            this.Class2Name = Class2Name;
        }

        public String getClassIdPath() {
            return ClassIdPath;
        }

        public void setClassIdPath(String ClassIdPath) {
            this.ClassIdPath = ClassIdPath;
        }

        public String getPpai_name() {
            return ppai_name;
        }

        public void setPpai_name(String ppai_name) {
            this.ppai_name = ppai_name;
        }

        public String getYongTu() {
            return YongTu;
        }

        public void setYongTu(String YongTu) {
            this.YongTu = YongTu;
        }

        public String getJiage_ls() {
            return jiage_ls;
        }

        public void setJiage_ls(String jiage_ls) {
            this.jiage_ls = jiage_ls;
        }

        /**
         * The is prefix sits on top of a field already starting with is_, so introspection reports
         * the property name as is_zhongbiao.
         */
        public boolean isIs_zhongbiao() {
            return is_zhongbiao;
        }

        public void setIs_zhongbiao(boolean is_zhongbiao) {
            this.is_zhongbiao = is_zhongbiao;
        }

        public String getMode2() {
            return mode2;
        }

        public void setMode2(String mode2) {
            this.mode2 = mode2;
        }


        /**
         * Keeps the caller's list object itself, not a copy; later additions to that list show
         * through getProAreaList.
         */
        public void setProAreaList(List<ProAreaList> ProAreaList) {
            this.ProAreaList = ProAreaList;
        }

        /**
         * Returns the stored list, which may be null or empty; callers should check before
         * iterating.
         */
        public List<ProAreaList> getProAreaList() {
            return ProAreaList;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }

        public void setPcUsername(String PcUsername) {
            this.PcUsername = PcUsername;
        }

        public String getPcUsername() {
            return PcUsername;
        }

        public void setAppUserId(String AppUserId) {
            this.AppUserId = AppUserId;
        }

        public String getAppUserId() {
            return AppUserId;
        }

        public void setFirst_zimu(String first_zimu) {
            this.first_zimu = first_zimu;
        }

        public String getFirst_zimu() {
            return first_zimu;
        }

        public void setSubject(String Subject) {
            this.Subject = Subject;
        }

        public String getSubject() {
            return Subject;
        }

        public void setIsjbyw(int isjbyw) {
            this.isjbyw = isjbyw;
        }

        public int getIsjbyw() {
            return isjbyw;
        }

        public void setMode(String mode) {
            this.mode = mode;
        }

        public String getMode() {
            return mode;
        }

        public void setOtc(String otc) {
            this.otc = otc;
        }

        public String getOtc() {
            return otc;
        }

        public void setDanwei_sc(String danwei_sc) {
            this.danwei_sc = danwei_sc;
        }

        public String getDanwei_sc() {
            return danwei_sc;
        }

        public void setDanwei(String danwei) {
            this.danwei = danwei;
        }

        public String getDanwei() {
            return danwei;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getImage() {
            return image;
        }

        public void setApp_video(String app_video) {
            this.app_video = app_video;
        }

        public String getApp_video() {
            return app_video;
        }

        public void setX_gg(String x_gg) {
            this.x_gg = x_gg;
        }

        public String getX_gg() {
            return x_gg;
        }

        public void setX_bz(String x_bz) {
            this.x_bz = x_bz;
        }

        public String getX_bz() {
            return x_bz;
        }

        public void setX_yfyl(String x_yfyl) {
            this.x_yfyl = x_yfyl;
        }

        public String getX_yfyl() {
            return x_yfyl;
        }

        public void setMaidian(String maidian) {
            this.maidian = maidian;
        }

        public String getMaidian() {
            return maidian;
        }

        /**
         * Unlike most pairs here, the getter comes before the setter; order has no effect on
         * behaviour.
         */
        public String getZsArea() {
            return ZsArea;
        }

        public void setZsArea(String ZsArea) {
            this.ZsArea = ZsArea;
        }

        public void setX_pzwh(String x_pzwh) {
            this.x_pzwh = x_pzwh;
        }

        public String getX_pzwh() {
            return x_pzwh;
        }

        public void setApp_keshi(String app_keshi) {
            this.app_keshi = app_keshi;
        }

        public String getApp_keshi() {
            return app_keshi;
        }

        public void setZc(String zc) {
            this.zc = zc;
        }

        public String getZc() {
            return zc;
        }

        public void setNewhit(int newhit) {
            this.newhit = newhit;
        }

        public int getNewhit() {
            return newhit;
        }

        public void setShua(int shua) {
            this.shua = shua;
        }

        public int getShua() {
            return shua;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getTime() {
            return time;
        }

        public void setFbtime(String fbtime) {
            this.fbtime = fbtime;
        }

        public String getFbtime() {
            return fbtime;
        }

        public void setContent(String Content) {
            this.Content = Content;
        }

        public String getContent() {
            return Content;
        }

        /**
         * Nested again inside JsonData and also non-static, so each entry must be created through
         * an existing JsonData instance and holds a reference to it.
         */
        public class ProAreaList {

            /**
             * Separate from JsonData's lowercase id; each class keeps its own value.
             */
            private int Id;
            /**
             * Like the other int fields in this class, reads 0 when never set.
             */
            private int keyid;
            private int FieldType;
            private int UserId;
            private String province;
            private String city;
            /**
             * Held as a double, so the value is binary floating point; a figure such as 0.1 is
             * stored approximately, and sums of several values can show small rounding
             * differences.
             */
            private double jiage;

            public void setId(int Id) {
                this.Id = Id;
            }

            public int getId() {
                return Id;
            }

            public void setKeyid(int keyid) {
                this.keyid = keyid;
            }

            public int getKeyid() {
                return keyid;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public String getProvince() {
                return province;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getCity() {
                return city;
            }

            public void setJiage(double jiage) {
                this.jiage = jiage;
            }

            public double getJiage() {
                return jiage;
            }

            /**
             * FieldType is stored as a raw int; no range or allowed set of values is enforced
             * here.
             */
            public void setFieldType(int FieldType) {
                this.FieldType = FieldType;
            }

            public int getFieldType() {
                return FieldType;
            }

            /**
             * UserId here is an int, while JsonData keeps AppUserId as a String; the two are not
             * linked or converted by this code.
             */
            public void setUserId(int UserId) {
                this.UserId = UserId;
            }

            public int getUserId() {
                return UserId;
            }
        }
    }
}
