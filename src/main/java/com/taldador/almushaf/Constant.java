/*
 * Shared intent and preference keys, the default page (1) and the total page count (604).
 */
package com.taldador.almushaf;

public class Constant {
    public static final String EXTRA_PAGE_NUMBER ="com.taldador.almushaf.PAGE_NUMBER" ; 
    public static final String PREF_PAGE_NUMBER ="PAGE_NUMBER" ; 
    public static final int DEFAULT_PAGE_NUMBER = 1 ;
    public static final int PAGE_COUNT = 604 ; 
}
