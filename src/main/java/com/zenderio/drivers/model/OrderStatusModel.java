/*
 * Wraps a single boolean status, which stays false until setStatus is called.
 */
package com.zenderio.drivers.model;

public class OrderStatusModel {
    boolean status;

    public boolean getStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
