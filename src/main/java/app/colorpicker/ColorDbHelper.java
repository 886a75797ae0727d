/*
 * Opens the SQLite file colors.db at schema version 1 through SQLiteOpenHelper. The create and
 * upgrade hooks run no statements.
 */
package app.colorpicker;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class ColorDbHelper extends SQLiteOpenHelper {

    public final Context context;

    public ColorDbHelper(Context context) {
        super(context, "colors.db", null, 1);
        this.context = context;
    }

    public final void onCreate(SQLiteDatabase db) {
    }

    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
