/*
 * This mapper has no dependencies, so the inherited getDataBinder loops run over an empty list and
 * return null for every layout id.
 */
package com.android.databinding.library.baseAdapters;

import android.databinding.DataBinderMapper;

import java.util.Collections;
import java.util.List;

/** The base adapters' mapper: it binds no layout of its own. */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
