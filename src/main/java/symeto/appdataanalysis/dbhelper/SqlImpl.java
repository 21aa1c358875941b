/*
 * Wraps one FinalDb store named androidAnalysisData to save, list and delete-by-id entity objects,
 * handing each call straight to the library.
 */
package symeto.appdataanalysis.dbhelper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

import net.tsz.afinal.FinalDb;

public class SqlImpl implements FinalDb.DbUpdateListener {

    protected FinalDb database;

    public SqlImpl(Context mContext){
        if(database==null){
            // Opens the store at version 2 and registers this object as its upgrade listener.
            database = FinalDb.create(mContext,"androidAnalysisData",true,2,this);
        }
    }

    public void save(Object ob){
        database.save(ob);
    }

    public <T> List<T> findAll(Class<T> cl){
        return database.findAll(cl);
    }

    public void deleteById(Class<?> cl, int id){
        database.deleteById(cl,id);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        //必须这个，数据库之间升级
    }
}
