package com.landetec.walnutwallet.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The hospital and installment catalogue, with the time stamp of each list. A reply leaves out a
 * list that has not changed since the stamps the app sent.
 */
public class HospitalBean implements Serializable {
    private long hospital_ts;
    private long installment_ts;
    private List<ListHospitalEntity> listHospital;
    private List<ListInstallmentEntity> listInstallment;

    public long getHospital_ts() {
        return hospital_ts;
    }

    public void setHospital_ts(long hospital_ts) {
        this.hospital_ts = hospital_ts;
    }

    public long getInstallment_ts() {
        return installment_ts;
    }

    public void setInstallment_ts(long installment_ts) {
        this.installment_ts = installment_ts;
    }

    public List<ListHospitalEntity> getListHospital() {
        return listHospital;
    }

    public void setListHospital(List<ListHospitalEntity> listHospital) {
        this.listHospital = listHospital;
    }

    public List<ListInstallmentEntity> getListInstallment() {
        return listInstallment;
    }

    public void setListInstallment(List<ListInstallmentEntity> listInstallment) {
        this.listInstallment = listInstallment;
    }

    /**
     * faceImgUrl holds comma-separated image paths, relative to the image base.
     */
    public static class ListHospitalEntity implements Serializable {
        private int id;
        private String hospitaName;
        private String address;
        private String description;
        private String tel1;
        private String tel2;
        private String faceImgUrl;

        public int getId() {
            return id;
        }

        public String getHospitaName() {
            return hospitaName;
        }

        public String getAddress() {
            return address;
        }

        public String getDescription() {
            return description;
        }

        public String getTel1() {
            return tel1;
        }

        public String getTel2() {
            return tel2;
        }

        public String getFaceImgUrl() {
            return faceImgUrl;
        }
    }

    /**
     * One installment plan of hospital hid: installmentType months (3, 6, 9 or 12) at
     * userShareRate, in hundredths of a percent.
     */
    public static class ListInstallmentEntity implements Serializable {
        private int hid;
        private int installmentType;
        private int userShareRate;

        public int getHid() {
            return hid;
        }

        public int getInstallmentType() {
            return installmentType;
        }

        public int getUserShareRate() {
            return userShareRate;
        }
    }
}
