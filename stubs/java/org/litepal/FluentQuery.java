// Stand-in for LitePal (org.litepal, not served): a where/order/limit query that reads rows back into model objects.
package org.litepal;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class FluentQuery {
    String[] mConditions;
    String mOrder;
    String mLimit;

    public FluentQuery order(String column) {
        mOrder = column;
        return this;
    }

    public FluentQuery limit(int value) {
        mLimit = String.valueOf(value);
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        SQLiteDatabase db = LitePalDb.get().open(modelClass);
        List<T> result = new ArrayList<>();
        Cursor cursor = db.query(LitePalDb.tableName(modelClass), null, LitePal.clause(mConditions),
                LitePal.args(mConditions), null, null, mOrder, mLimit);
        try {
            while (cursor.moveToNext()) {
                result.add(LitePalDb.read(cursor, modelClass));
            }
        } finally {
            cursor.close();
        }
        return result;
    }
}
