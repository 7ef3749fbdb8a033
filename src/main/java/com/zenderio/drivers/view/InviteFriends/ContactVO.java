package com.zenderio.drivers.view.InviteFriends;

// One device contact in the invite list: its name, phone number, picture and whether it is ticked
public class ContactVO {
    String contactImage;
    String contactName;
    String contactNumber;
    boolean isSelected;

    public String getContactImage() {
        return contactImage;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
