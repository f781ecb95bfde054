/*
 * Assembles an order detail view from several parts: a CargoResponse, a CargoOrder and a
 * CargoOrderComment. It adds a contract status code, a deposit type, a receipted flag, and four
 * nested static holders for freight payment, deposit payment, appeal status and invoice details.
 * The builder sets each part through its setter, and the outer class creates none of them, so
 * every object-typed part stays null until set. The outer class and every nested class implement
 * Serializable. The whole object graph can therefore pass through Java serialization, provided the
 * CargoResponse placed in cargo is serializable too.
 */
package com.elmetix.wlb_car.moudle.newmoudle.response;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Neither this class nor its nested classes declare a serialVersionUID, so the JVM computes one
 * from each class's shape. Any field change makes older serialized copies fail to deserialize.
 */
public class CargoOrderDetailResponse implements Serializable {
    private CargoResponse cargo;
    private CargoOrder cargoOrder;
    private CargoOrderComment cargoOrderComment;
    /**
     * cargoContractStatus is a primitive int that reads 0 when unset, whereas depositType beside
     * it is a nullable Integer.
     */
    private int cargoContractStatus;
    private Integer depositType;
    /**
     * receipted is a primitive boolean, so it defaults to false and its getter is named
     * isReceipted rather than get.
     */
    private boolean receipted;
    private PayOrderFreight payOrderFreight;
    private PayOrderDeposit payOrderDeposit;
    private CargoOrderAppeal cargoOrderAppeal;
    private InvoiceQualification invoiceQualification;

    public CargoResponse getCargo() {
        return cargo;
    }

    public void setCargo(CargoResponse cargo) {
        this.cargo = cargo;
    }

    public CargoOrder getCargoOrder() {
        return cargoOrder;
    }

    public void setCargoOrder(CargoOrder cargoOrder) {
        this.cargoOrder = cargoOrder;
    }

    public CargoOrderComment getCargoOrderComment() {
        return cargoOrderComment;
    }

    public void setCargoOrderComment(CargoOrderComment cargoOrderComment) {
        this.cargoOrderComment = cargoOrderComment;
    }

    public int getCargoContractStatus() {
        return cargoContractStatus;
    }

    public void setCargoContractStatus(int cargoContractStatus) {
        this.cargoContractStatus = cargoContractStatus;
    }

    public Integer getDepositType() {
        return depositType;
    }

    public void setDepositType(Integer depositType) {
        this.depositType = depositType;
    }

    public boolean isReceipted() {
        return receipted;
    }

    public void setReceipted(boolean receipted) {
        this.receipted = receipted;
    }

    public PayOrderFreight getPayOrderFreight() {
        return payOrderFreight;
    }

    public void setPayOrderFreight(PayOrderFreight payOrderFreight) {
        this.payOrderFreight = payOrderFreight;
    }

    public PayOrderDeposit getPayOrderDeposit() {
        return payOrderDeposit;
    }

    public void setPayOrderDeposit(PayOrderDeposit payOrderDeposit) {
        this.payOrderDeposit = payOrderDeposit;
    }

    public CargoOrderAppeal getCargoOrderAppeal() {
        return cargoOrderAppeal;
    }

    public void setCargoOrderAppeal(CargoOrderAppeal cargoOrderAppeal) {
        this.cargoOrderAppeal = cargoOrderAppeal;
    }

    public InvoiceQualification getInvoiceQualification() {
        return invoiceQualification;
    }

    public void setInvoiceQualification(InvoiceQualification invoiceQualification) {
        this.invoiceQualification = invoiceQualification;
    }

    /**
     * These are the freight payment figures. amount, payAmount and freeAmount are independent
     * BigDecimals, and nothing here checks that they add up. freeType is a nullable Integer.
     */
    public static class PayOrderFreight implements Serializable {
        private String id;
        private BigDecimal amount;
        private BigDecimal payAmount;
        private BigDecimal freeAmount;
        private Integer freeType;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public BigDecimal getAmount() {
            return amount;
        }

        public void setAmount(BigDecimal amount) {
            this.amount = amount;
        }

        public BigDecimal getPayAmount() {
            return payAmount;
        }

        public void setPayAmount(BigDecimal payAmount) {
            this.payAmount = payAmount;
        }

        public BigDecimal getFreeAmount() {
            return freeAmount;
        }

        public void setFreeAmount(BigDecimal freeAmount) {
            this.freeAmount = freeAmount;
        }

        public Integer getFreeType() {
            return freeType;
        }

        public void setFreeType(Integer freeType) {
            this.freeType = freeType;
        }
    }

    /**
     * These are the deposit payment figures, held as BigDecimals, plus a nullable payType code and
     * a refund note. Nothing relates the amounts to each other.
     */
    public static class PayOrderDeposit implements Serializable {
        private BigDecimal depositAmount;
        private BigDecimal commisionAmount;
        private BigDecimal freeAmount;
        private Integer payType;
        private String refundMemo;

        public BigDecimal getDepositAmount() {
            return depositAmount;
        }

        public void setDepositAmount(BigDecimal depositAmount) {
            this.depositAmount = depositAmount;
        }

        public BigDecimal getCommisionAmount() {
            return commisionAmount;
        }

        public void setCommisionAmount(BigDecimal commisionAmount) {
            this.commisionAmount = commisionAmount;
        }

        public BigDecimal getFreeAmount() {
            return freeAmount;
        }

        public void setFreeAmount(BigDecimal freeAmount) {
            this.freeAmount = freeAmount;
        }

        public Integer getPayType() {
            return payType;
        }

        public void setPayType(Integer payType) {
            this.payType = payType;
        }

        public String getRefundMemo() {
            return refundMemo;
        }

        public void setRefundMemo(String refundMemo) {
            this.refundMemo = refundMemo;
        }
    }

    /**
     * Carries only an int status, which defaults to 0 when unset. It is a separate type from
     * CargoOrderAppealResponse, which holds the reason, reply and time as well.
     */
    public static class CargoOrderAppeal implements Serializable {
        private int status;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }

    /** The shipper's VAT invoice details. */
    public static class InvoiceQualification implements Serializable {
        /**
         * Six String fields, stored as given with no validation. Because taxNumber and bankAccount
         * are text, any leading zeros are kept.
         */
        private String companyName;
        private String taxNumber;
        private String address;
        private String phone;
        private String bankName;
        private String bankAccount;

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getTaxNumber() {
            return taxNumber;
        }

        public void setTaxNumber(String taxNumber) {
            this.taxNumber = taxNumber;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public String getBankAccount() {
            return bankAccount;
        }

        public void setBankAccount(String bankAccount) {
            this.bankAccount = bankAccount;
        }
    }
}
