/*
 * Carries a bank card's id, bank name, card number and a name as four separate String fields with
 * direct getters and setters. Nothing is checked or derived, so any field the sender leaves out
 * stays null.
 */
package com.elmetix.wlb_car.moudle.newmoudle.response;

/** One of the driver's bank cards; bankName alone is the answer of the card-number lookup. */
public class BankCardResponse {
    private String id;
    private String bankName;
    private String cardNumber;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
