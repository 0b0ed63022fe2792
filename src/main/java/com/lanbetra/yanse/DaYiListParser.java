/*
 * ArrayParser for the question list that hands each page's array to TiMuMode.fillList, so a null
 * page gives an empty list, not null.
 */
package com.lanbetra.yanse;

import com.lanbetra.yanse.mode.TiMuMode;
import com.ixranor.adapter.ArrayParser;
import com.ixranor.mode.MSCJSONArray;

import java.util.List;

/**
 * Turns one page of question JSON into TiMuMode items for the list adapter.
 */
class DaYiListParser
    implements ArrayParser
{
    final User_DaYi activity;

    DaYiListParser(User_DaYi activity)
    {
        this.activity = activity;
    }

    @Override
    public List parse(MSCJSONArray array)
    {
        return TiMuMode.fillList(array);
    }
}
