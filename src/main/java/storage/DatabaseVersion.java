/*
 * Names the schema versions at which migrations apply. DatabaseHelper.onUpgrade compares the
 * stored old version with each number.
 */
package storage;

/**
 * Enum for app database versioning.
 *
 */
public enum DatabaseVersion
{
    TRANSACTION_CONFIRMATION(3),
    SMART_CONTRACTS(4);


    public final int versionNum;

    DatabaseVersion(
            final int versionNum)
    {
        this.versionNum = versionNum;
    }

    public final int getVersionNum()
    {
        return versionNum;
    }
}
