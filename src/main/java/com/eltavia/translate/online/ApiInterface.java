package com.eltavia.translate.online;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

public interface ApiInterface {

    /**
     * The JSON list of link items, relative to the base URL.
     */
    @GET("links.json")
    Call<List<LinkItem>> getLinkItems();
}
