/*
 * Holds one shop product's title, thumbnail URL and link URL as a plain bean. Gson writes and
 * reads the three private fields by their names. Renaming a field changes the stored JSON, and
 * already cached entries would then lose that value.
 */
package com.rendalor.fitness.workout.Model;

/** A shop product; stored as JSON (Gson) for the one-day cache. */
public class Product_Data {
    private String product_title;
    private String product_thum_url;
    private String product_link_url;

    public String getProduct_title() {
        return product_title;
    }

    public void setProduct_title(String product_title) {
        this.product_title = product_title;
    }

    public String getProduct_thum_url() {
        return product_thum_url;
    }

    public void setProduct_thum_url(String product_thum_url) {
        this.product_thum_url = product_thum_url;
    }

    public String getProduct_link_url() {
        return product_link_url;
    }

    public void setProduct_link_url(String product_link_url) {
        this.product_link_url = product_link_url;
    }
}
