/*
 * Subclasses Gson's TypeToken to capture HashMap<String, String> as a runtime type for
 * deserializing string maps.
 */
package com.health.module_picture;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class TipsMapTypeToken extends TypeToken<HashMap<String, String>> {
    final ReviewTipsFragment fragment;

    TipsMapTypeToken(ReviewTipsFragment reviewTipsFragment) {
        fragment = reviewTipsFragment;
    }
}
