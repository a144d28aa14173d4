/*
 * Holds SQLiteOpenHelper subclasses. The turntable helper creates one table of auto-numbered rows,
 * each with a question and its options as text. Its Model carries one row between screens through
 * Parcelable.
 */
package com.ralrobex.lib_common.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's SQLite helpers.
 */
public class DBHelper {

    /**
     * Turntable questions; each row keeps its options, in order, as a JSON array.
     */
    public static class TurntableDBHelper extends SQLiteOpenHelper {
        public static final String TABLE = "turntable";

        public TurntableDBHelper(Context context) {
            // Database version 1 with an empty onUpgrade; raising the version number runs
            // onUpgrade, which changes no schema.
            super(context, "turntable.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // AUTOINCREMENT keeps the ids of deleted rows from being reused, so an id held
            // elsewhere never points at a newer question.
            db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, question TEXT, options TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }

        /**
         * One question; id is -1 until it is saved.
         */
        public static class Model implements Parcelable {
            public int id = -1;
            public String question;
            public List<String> options = new ArrayList<>();

            public Model() {
            }

            public Model(int id, String question, List<String> options) {
                this.id = id;
                this.question = question;
                // Copies the list, so later changes to the caller's list do not reach the model.
                this.options = new ArrayList<>(options);
            }

            protected Model(Parcel in) {
                id = in.readInt();
                question = in.readString();
                // Fields are read in the order writeToParcel writes them: id, question, options.
                // Changing one order without the other mixes the fields up.
                options = in.createStringArrayList();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(id);
                dest.writeString(question);
                dest.writeStringList(options);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<Model> CREATOR = new Creator<Model>() {
                @Override
                public Model createFromParcel(Parcel in) {
                    return new Model(in);
                }

                @Override
                public Model[] newArray(int size) {
                    return new Model[size];
                }
            };
        }
    }
}
