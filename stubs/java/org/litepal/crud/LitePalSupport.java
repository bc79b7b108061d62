// Stand-in for LitePal (org.litepal, not served): base class of the app's stored models (save, saveThrows, update by id).
package org.litepal.crud;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePalDb;

public class LitePalSupport {
    private transient long baseObjId;

    protected long getBaseObjId() {
        return baseObjId;
    }

    public void assignBaseObjId(long id) {
        baseObjId = id;
    }

    public boolean isSaved() {
        return baseObjId > 0;
    }

    public boolean save() {
        try {
            saveThrows();
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /**
     * Inserts a new row (and assigns the id), or rewrites the row this object was read from or
     * saved to.
     */
    public void saveThrows() {
        SQLiteDatabase db = LitePalDb.get().open(getClass());
        ContentValues values = LitePalDb.valuesOf(this);
        String table = LitePalDb.tableName(getClass());
        if (isSaved() && db.update(table, values, "id = ?", new String[]{String.valueOf(baseObjId)}) > 0) {
            return;
        }
        long id = db.insertOrThrow(table, null, values);
        baseObjId = id;
        LitePalDb.setId(this, id);
    }

    /**
     * Writes this object's fields into the row with the given id; returns the rows changed.
     */
    public int update(long id) {
        SQLiteDatabase db = LitePalDb.get().open(getClass());
        return db.update(LitePalDb.tableName(getClass()), LitePalDb.valuesOf(this), "id = ?", new String[]{String.valueOf(id)});
    }
}
