package com.telteza.musicinstruments.network;

import okhttp3.FormBody;
import okhttp3.RequestBody;

public class CategoryRequest {
    /**
     * Form fields are action=game_images and category as decimal text; for example, 2 gives "2".
     */
    public static RequestBody buildBody(int category) {
        return new FormBody.Builder()
                .add("action", "game_images")
                .add("category", "" + category)
                .build();
    }
}
