package com.alrabex.smart.api.news;

import com.alrabex.smart.api.interner.Paramset;

public interface NewsParam {

    public class getNewsHomeListParam extends Paramset.QueryParam{

        private static final long serialVersionUID = 154405294193354053L;
        /**
         * These fields repeat the paging values that were also handed to QueryParam. They are
         * transient: only QueryParam's copy, which setCurrent moves, is sent.
         */
        private transient String current;
        private transient String pageSize;

        public getNewsHomeListParam(String current, String pageSize) {
            super(current, pageSize);
            this.current = current;
            this.pageSize = pageSize;
        }
    }
}
