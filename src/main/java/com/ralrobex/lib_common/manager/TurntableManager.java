/*
 * Stores turntable questions in SQLite, turning each model's option list into a JSON string with
 * Gson on the way in and back into a list on the way out. Every public call opens a new helper and
 * writable database from AppConfig.context, so AppConfig.init must have run first. Each database
 * is closed through try-with-resources. Rows come back ordered by id, and insert writes the
 * assigned id into the model it was given.
 */
package com.ralrobex.lib_common.manager;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralrobex.lib_common.AppConfig;
import com.ralrobex.lib_common.db.DBHelper.TurntableDBHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes turntable questions in SQLite.
 */
public class TurntableManager {
    private static final TurntableManager INSTANCE = new TurntableManager();
    private final Gson gson = new Gson();

    public static TurntableManager getInstance() {
        return INSTANCE;
    }

    private SQLiteDatabase open() {
        return new TurntableDBHelper(AppConfig.context).getWritableDatabase();
    }

    /**
     * id is left out here so that update never rewrites it; insert adds it only for models that
     * already have one.
     */
    private ContentValues values(TurntableDBHelper.Model model) {
        ContentValues values = new ContentValues();
        values.put("question", model.question);
        values.put("options", gson.toJson(model.options));
        return values;
    }

    /**
     * Keeps the model's id when it has one; a new model (id -1) gets the id the database gives.
     */
    public void insert(TurntableDBHelper.Model model) {
        ContentValues values = values(model);
        if (model.id != -1) {
            // A model with id 7 is written as row 7; if row 7 already exists, the insert fails
            // with -1 and the model keeps id 7.
            values.put("id", model.id);
        }
        try (SQLiteDatabase db = open()) {
            long id = db.insert(TurntableDBHelper.TABLE, null, values);
            // On failure insert returns -1 and the model's id is left as it was.
            if (id != -1) {
                model.id = (int) id;
            }
        }
    }

    public void update(TurntableDBHelper.Model model) {
        try (SQLiteDatabase db = open()) {
            // Rows are matched by id only, so a model that still has id -1 updates no row.
            db.update(TurntableDBHelper.TABLE, values(model), "id = ?", new String[]{String.valueOf(model.id)});
        }
    }

    public void delete(TurntableDBHelper.Model model) {
        try (SQLiteDatabase db = open()) {
            db.delete(TurntableDBHelper.TABLE, "id = ?", new String[]{String.valueOf(model.id)});
        }
    }

    public List<TurntableDBHelper.Model> query() {
        return query(null, null);
    }

    /**
     * The question with this id, or null.
     */
    public TurntableDBHelper.Model query(int id) {
        List<TurntableDBHelper.Model> models = query("id = ?", new String[]{String.valueOf(id)});
        // id is the primary key, so the list holds zero or one model.
        return models.isEmpty() ? null : models.get(0);
    }

    private List<TurntableDBHelper.Model> query(String selection, String[] args) {
        List<TurntableDBHelper.Model> models = new ArrayList<>();
        try (SQLiteDatabase db = open();
             Cursor cursor = db.query(TurntableDBHelper.TABLE, new String[]{"id", "question", "options"},
                     selection, args, null, null, "id")) {
            while (cursor.moveToNext()) {
                // The anonymous TypeToken keeps the List<String> element type, which erasure would
                // otherwise lose, so Gson builds a list of strings.
                List<String> options = gson.fromJson(cursor.getString(2), new TypeToken<List<String>>() {
                }.getType());
                models.add(new TurntableDBHelper.Model(cursor.getInt(0), cursor.getString(1), options));
            }
        }
        return models;
    }
}
