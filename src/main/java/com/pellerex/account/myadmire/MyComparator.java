/*
 * Orders Viewers by view id, highest id first.
 */
package com.pellerex.account.myadmire;

import java.util.Comparator;

public class MyComparator implements Comparator<Viewers>{

    @Override
    public int compare(Viewers lhs, Viewers rhs) {

        return rhs.getViewid() - lhs.getViewid();
    }

}
