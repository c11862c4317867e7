package com.landetec.walnutwallet.bean.tencenter;

/**
 * Reply of a file upload; resource_path is where the file is stored, relative to the file base.
 */
public class UploadResultBean {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private String resource_path;

        public String getResource_path() {
            return resource_path;
        }
    }
}
