/*
 * Holds the details of a purchase in progress and copies them into a Bundle under keys that start
 * with sdk_. The subscription flag goes in as the string "true" or "false", prices stay floats and
 * the count stays an int.
 */
package com.google.vending;

import android.os.Bundle;

public final class PurchaseInfo
{
    public boolean subscription;
    public String extra;
    public String scene;
    public String currencyCode;
    public float price;
    public float priceUsd;
    public int count;
    public String productId;

    public final Bundle getBundle()
    {
        Bundle b = new Bundle();
        b.putString("sdk_product_id", productId);
        b.putString("sdk_purchase_scene", scene);
        b.putString("sdk_purchase_type", subscription + "");
        b.putString("sdk_currency_code", currencyCode);
        b.putFloat("sdk_product_price", price);
        b.putFloat("sdk_product_price_usd", priceUsd);
        b.putInt("sdk_purchase_count", count);
        return b;
    }
}
