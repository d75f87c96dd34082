/*
 * A named TypeToken subclass captures the List of ConsultRecord generic type so the JSON parser
 * can build a typed list. It also keeps the listener passed to it.
 */
package com.fenroria.kangjian.common.manager;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 为了匿名实例化TypeToken
 */
final class ConsultRecordTypeToken extends TypeToken<List<ConsultManager.ConsultRecord>>{
    final ConsultCleanupListener cleanupListener;
    ConsultRecordTypeToken(ConsultCleanupListener cleanupListener){
        this.cleanupListener = cleanupListener;
    }
}
