package app.ui;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Rejects an edit unless the result has at most 9 characters before the separator and at most 8
 * after it.
 */
public class DecimalLengthFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder strBuilder = new StringBuilder(dest.toString());
        // The text being replaced (dstart to dend) gives way to the source before the length check.
        strBuilder.replace(dstart, dend, source.toString());

        String str = strBuilder.toString();

        // Reject a leading ',' or '.'
        if((str.length()>0 && str.charAt(0) == ',') || (str.length()>0 && str.charAt(0)=='.')){
            return "";
        }

        if (str.contains(".")) {         //Limit the digits before and after the decimal point
            int indexDot = str.indexOf(".");

            // length - index > 9 means more than 8 characters after the separator; e.g.
            // "1.123456789" is rejected.
            if((indexDot > 9) || (str.length() - indexDot > 9)){
                return "";
            }
        } else if (str.contains(",")) {         //Limit the digits before and after the decimal comma
            int indexDot = str.indexOf(",");

            if((indexDot > 9) || (str.length() - indexDot > 9)){
                return "";
            }
        } else {
            if(str.length()>9){
                return "";
            }
        }
        // Null tells the framework to accept the source unchanged.
        return null;
    }
}
