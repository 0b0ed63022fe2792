/*
 * Does its database write only when run, so the caller chooses the thread; it also keeps the
 * OneShowItemClickListener passed to it.
 */
package com.lanbetra;

import com.ixranor.mode.MSCMode;

import net.tsz.afinal.FinalDb;

/**
 * Runnable that saves one MSCMode with id "999" and info "1" through the FinalDb it was given.
 */
class IntroSeenSaver implements Runnable {
    final OneShowItemClickListener owner;
    private final FinalDb db;

    IntroSeenSaver(OneShowItemClickListener owner, FinalDb db) {
        this.owner = owner;
        this.db = db;
    }

    @Override
    public void run() {
        MSCMode seen = new MSCMode();
        seen.id = "999";
        seen.info = "1";
        this.db.save(seen);
    }
}
