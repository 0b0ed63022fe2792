package com.lanbetra.yanse;

import com.lanbetra.yanse.mode.TiMuMode;
import com.ixranor.adapter.ArrayParser;
import com.ixranor.mode.MSCJSONArray;

import java.util.List;

/**
 * Turns one page of question JSON into TiMuMode items for the list adapter.
 */
class UserListParser
    implements ArrayParser
{
    final User_DaYi activity;

    UserListParser(User_DaYi userdayi)
    {
        activity = userdayi;
    }

    @Override
    public List parse(MSCJSONArray mscjsonarray)
    {
        return TiMuMode.fillList(mscjsonarray);
    }
}
