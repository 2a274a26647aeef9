package app.contract;

import e.d.e.b0.c;

/**
 * Fee options, serialized under the names given in the annotations.
 */
public enum FeeOption {
    @c(value="OUR")
    OUR,
    @c(value="BEN")
    BEN,
    @c(value="SHA")
    SHA;

}
