/*
 * Tracks one delivery as a delivery-boy id plus eight independent boolean flags. Five flags cover
 * the delivery boy's steps (accepted, arrived at restaurant, picked up, arrived at destination,
 * delivered) and three cover the restaurant's (accepted, food ready, cancelled). Nothing enforces
 * an order among the flags, so any combination can be set, and all of them start false. The class
 * has no mapping annotations, so any reflective mapper that fills it must use keys matching the
 * snake_case field names exactly.
 */
package com.zenderio.drivers.model;

public class LiveTrackModel {

    /**
     * delivery_boy_id is package-private with no initializer, so it is null until
     * setDelivery_boy_id is called.
     */
    String delivery_boy_id;

    public String getDelivery_boy_id() {
        return delivery_boy_id;
    }

    public void setDelivery_boy_id(String delivery_boy_id) {
        this.delivery_boy_id = delivery_boy_id;
    }

    /**
     * The flags are package-private, so code in the same package can change them without going
     * through the setters.
     */
    boolean is_delivery_boy_accepted;

    boolean is_delivery_boy_arrived_at_restaurant;

    boolean is_delivery_boy_arrived_at_destination;

    boolean is_delivery_boy_pickedup;

    boolean is_delivery_boy_delivered;

    boolean is_restaurant_accepted;

    boolean is_restaurant_food_ready;

    boolean is_restaurant_cancel;

    /**
     * Each flag's getter is named isIs_... and each setter setIs_.... Bean-based mappers derive
     * property names from these accessors, so renaming them changes the property names those
     * mappers see.
     */
    public boolean isIs_delivery_boy_arrived_at_destination() {
        return is_delivery_boy_arrived_at_destination;
    }

    public void setIs_delivery_boy_arrived_at_destination(boolean is_delivery_boy_arrived_at_destination) {
        this.is_delivery_boy_arrived_at_destination = is_delivery_boy_arrived_at_destination;
    }

    public boolean isIs_delivery_boy_accepted() {
        return is_delivery_boy_accepted;
    }

    public void setIs_delivery_boy_accepted(boolean is_delivery_boy_accepted) {
        this.is_delivery_boy_accepted = is_delivery_boy_accepted;
    }

    public boolean isIs_delivery_boy_arrived_at_restaurant() {
        return is_delivery_boy_arrived_at_restaurant;
    }

    public void setIs_delivery_boy_arrived_at_restaurant(boolean is_delivery_boy_arrived_at_restaurant) {
        this.is_delivery_boy_arrived_at_restaurant = is_delivery_boy_arrived_at_restaurant;
    }

    public boolean isIs_delivery_boy_delivered() {
        return is_delivery_boy_delivered;
    }

    public void setIs_delivery_boy_delivered(boolean is_delivery_boy_delivered) {
        this.is_delivery_boy_delivered = is_delivery_boy_delivered;
    }

    public boolean isIs_delivery_boy_pickedup() {
        return is_delivery_boy_pickedup;
    }

    public void setIs_delivery_boy_pickedup(boolean is_delivery_boy_pickedup) {
        this.is_delivery_boy_pickedup = is_delivery_boy_pickedup;
    }

    public boolean isIs_restaurant_accepted() {
        return is_restaurant_accepted;
    }

    public void setIs_restaurant_accepted(boolean is_restaurant_accepted) {
        this.is_restaurant_accepted = is_restaurant_accepted;
    }

    public boolean isIs_restaurant_food_ready() {
        return is_restaurant_food_ready;
    }

    public void setIs_restaurant_food_ready(boolean is_restaurant_food_ready) {
        this.is_restaurant_food_ready = is_restaurant_food_ready;
    }

    public boolean isIs_restaurant_cancel() {
        return is_restaurant_cancel;
    }

    public void setIs_restaurant_cancel(boolean is_restaurant_cancel) {
        this.is_restaurant_cancel = is_restaurant_cancel;
    }
}
