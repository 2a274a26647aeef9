/*
 * Three fee options; Gson reads and writes each one under its own exact name.
 */
package app.contract;

import com.google.gson.annotations.SerializedName;

public enum FeeOption {
    @SerializedName(value="OUR")
    OUR,
    @SerializedName(value="BEN")
    BEN,
    @SerializedName(value="SHA")
    SHA;

}
