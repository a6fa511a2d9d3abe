package com.torvero.bookofnegroes;

/**
 * Plain holder for one annotated term; the fields are public and unchecked.
 */
public class SpanInfo {
    public int start_off;   // Offset of the annotated text, in characters
    public int end_off;     // Offset of end of annotation, in characters
    public String term;     // Annotated term
    public String definition; // Definition of the term
}
