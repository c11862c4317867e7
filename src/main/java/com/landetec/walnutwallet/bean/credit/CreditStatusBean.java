package com.landetec.walnutwallet.bean.credit;

/**
 * Data of the credit status reply.
 */
public class CreditStatusBean {
    private UserCreditBean user_credit;

    public UserCreditBean getUser_credit() {
        return user_credit;
    }

    /**
     * status: 1 under review, 2 passed, 3 rejected.
     */
    public static class UserCreditBean {
        private int status;
        private String reject_reason;
        private int quota;
        private int availableQuota;

        public int getStatus() {
            return status;
        }

        public String getReject_reason() {
            return reject_reason;
        }

        public int getQuota() {
            return quota;
        }

        public int getAvailableQuota() {
            return availableQuota;
        }
    }
}
