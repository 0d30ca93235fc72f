/*
 * Stand-in for LitePal (org.litepal.LitePal), the object-relational library the app stores its upload
 * records with; the library is not served here. Only initialize(Context) is called by the app. The
 * database is the platform's SQLite, named by the dbname of assets/litepal.xml (".db" added).
 */
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;

public class LitePal {

    private static Context context;
    private static SQLiteDatabase database;

    public static void initialize(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        // opened again, on this context's data folder, at first use
        database = null;
    }

    /** The open database, for org.litepal.crud.DataSupport; opened on first use. */
    public static synchronized SQLiteDatabase getDatabase() {
        if (database == null) {
            if (context == null) throw new IllegalStateException("LitePal.initialize(Context) was not called");
            database = context.openOrCreateDatabase(readDbName(), Context.MODE_PRIVATE, null);
        }
        return database;
    }

    private static String readDbName() {
        String name = "czt";
        try (InputStream in = context.getAssets().open("litepal.xml")) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            for (int type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
                if (type == XmlPullParser.START_TAG && "dbname".equals(parser.getName())) {
                    name = parser.getAttributeValue(null, "value");
                    break;
                }
            }
        } catch (Exception e) {
            // no readable litepal.xml: keep the default name
        }
        return name.endsWith(".db") ? name : name + ".db";
    }
}
