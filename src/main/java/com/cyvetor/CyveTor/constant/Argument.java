package com.cyvetor.CyveTor.constant;

/**
 * Intent extra keys, which BookReader also uses for its arguments. The sending and reading screens
 * must use the same constant, and each value must stay distinct.
 */
public class Argument {

    public static final String BOOK_PAGE = "book_page";
    public static final String BOOK_CHAPTER = "book_chapter";
    public static final String BOOK_NAME = "book_name";
    public static final String BOOK_HEADER = "book_header";
    public static final String BOOK_IS_RANDOM = "is_random";
    public static final String BOOK_IS_GURMUKHI = "is_gurmukhi";
    public static final String BOOK_IS_SAHIB = "is_sahib";
}
