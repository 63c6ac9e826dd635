package com.lanrenia.medicine.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of jobs; Msg holds the page count. Fields are public, so parsers fill them.
 */
public class RecruitBean {
    public String Msg;
    public List<JsonData> jsonData;

    public String getMsg() {
        return Msg;
    }

    public List<JsonData> getJsonData() {
        return jsonData;
    }

    /**
     * One job: userid and NimID are the poster's (and their IM account); jobType, workYear, salary
     * and education are keys of the lists SelectJobtypeActivity shows, newJobType, ... their labels;
     * shenhe is the review (1 passed, 0 waiting, 5 failed).
     */
    public static class JsonData implements Serializable {
        public int id;
        public String userid;
        public String NimID;
        public String company;
        public String jobType;
        public String newJobType;
        public String province;
        public String city;
        public String jobName;
        public String workYear;
        public String newWorkYear;
        public String salary;
        public String newSalary;
        public String education;
        public String newEducation;
        public String email;
        public String jobDes;
        public int shenhe;

        public int getId() {
            return id;
        }

        public String getUserid() {
            return userid;
        }

        public String getNimID() {
            return NimID;
        }

        public String getCompany() {
            return company;
        }

        public String getJobType() {
            return jobType;
        }

        public String getNewJobType() {
            return newJobType;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getJobName() {
            return jobName;
        }

        public String getWorkYear() {
            return workYear;
        }

        public String getNewWorkYear() {
            return newWorkYear;
        }

        public String getSalary() {
            return salary;
        }

        public String getNewSalary() {
            return newSalary;
        }

        public String getEducation() {
            return education;
        }

        public String getNewEducation() {
            return newEducation;
        }

        public String getEmail() {
            return email;
        }

        public String getJobDes() {
            return jobDes;
        }

        public int getShenhe() {
            return shenhe;
        }
    }
}
