package core.base;

import app.crypto.core.ScriptBase;

import org.slf4j.LoggerFactory;

/**
 * Abstract script base class.
 */
public abstract class AbstractScriptBase extends ScriptBase
{

    static {
        // Runs once when the class is first loaded.
        LoggerFactory.getLogger(AbstractScriptBase.class);
    }

}
