package core.base;

import wallet.app.scripting.core.ScriptBase;

import w.e.c;

/**
 * Abstract script base class.
 */
public abstract class AbstractScriptBase extends ScriptBase
{

    static {
        // Runs once when the class is first loaded.
        c.a(AbstractScriptBase.class);
    }

}
