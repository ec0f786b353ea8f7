/*
 * Result type with no fields, so parsed result content is dropped.
 */
package com.velnedor.coreservice_new.teammodellibrary.api.service.datacollection.gson;

public class DataCollectionResultGson {
}
