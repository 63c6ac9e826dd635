/*
 * Stores, under one shared-preferences key, a JSON map from user ID to the set of nimids recorded
 * for that user. isExistCacheNimid parses the map and looks in the set for the current App.userId.
 * saveCacheNimid parses it, adds the nimid to that set and writes the whole map back.
 */
package com.lanrenia.medicine.utils

import android.util.ArrayMap
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lanrenia.common.GlobalApplication
import com.lanrenia.common.utils.SpUtils
import com.lanrenia.medicine.application.App
import com.lanrenia.medicine.base.UrlConstants

object NimidUtils {
    fun isExistCacheNimid(nimid:String?):Boolean{
       val json = SpUtils.getString(GlobalApplication.getContext(),UrlConstants.KEY_USERID_NIMID)
        val type = object : TypeToken<ArrayMap<String,Set<String>>>() {}.type
        val arrayMap:ArrayMap<String,Set<String>>? = Gson().fromJson(json,type)

        // A missing or empty map, or no set for this user, means false.
        if (arrayMap==null||arrayMap.isEmpty()){
            return false
        }
        var nimids = arrayMap.get(App.userId)
        if (nimids==null||nimids.isEmpty()){
            return false
        }

        if (nimids.contains(nimid)){
            return true
        }

        return false
    }

        fun saveCacheNimid(nimid: String?){
            // A null nimid is ignored and nothing is written.
            if (nimid==null){return }
            val json = SpUtils.getString(GlobalApplication.getContext(),UrlConstants.KEY_USERID_NIMID)
            val type = object : TypeToken<ArrayMap<String,Set<String>>>() {}.type
            var arrayMap:ArrayMap<String,Set<String>>? = Gson().fromJson(json,type)

            if (arrayMap == null){
                arrayMap = ArrayMap<String,Set<String>>()
                val strings = hashSetOf(nimid)
                arrayMap[App.userId] = strings
            }else{
                val hashSet = arrayMap[App.userId] as HashSet<String>?
                if (hashSet==null||hashSet.isEmpty()){
                    val strings = hashSetOf(nimid)
                    arrayMap[App.userId] = strings
                }else{
                    // The set is held by the map, so adding to it here is included in the save
                    // below; a duplicate leaves the set unchanged.
                    hashSet.add(nimid)
                }
            }
            SpUtils.saveString(GlobalApplication.getContext(), UrlConstants.KEY_USERID_NIMID,Gson().toJson(arrayMap))
    }

}
