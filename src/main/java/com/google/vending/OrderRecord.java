/*
 * Holds one cached order as its JSON object, with purchaseTime, status and uploaded mirrored in
 * fields. fromJson must be called first, because both setters write into that object. Each method
 * returns this, so calls can be chained.
 */
package com.google.vending;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

public final class OrderRecord
{
    public JSONObject json;
    public String purchaseTime = "";
    public int status = 0;
    public boolean uploaded = false;

    /**
     * getString throws a JSONException when purchaseTime is missing, so callers that catch it skip
     * the record.
     */
    public final OrderRecord fromJson(@NonNull JSONObject json) throws JSONException
    {
        this.json = json;
        this.purchaseTime = json.getString("purchaseTime");
        return this;
    }

    public final OrderRecord setStatus(int status) throws JSONException
    {
        this.status = status;
        json.put("status", status);
        return this;
    }

    public final OrderRecord setUploaded(boolean uploaded) throws JSONException
    {
        this.uploaded = uploaded;
        json.put("uploaded", uploaded);
        return this;
    }
}
