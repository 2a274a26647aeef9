/*
 * Declares an abstract NetworkParameters subtype whose static initializer asks for a logger when
 * the class loads.
 */
package core.base;

import app.crypto.core.NetworkParameters;

import org.slf4j.LoggerFactory;

/**
 * Abstract script base class.
 */
public abstract class AbstractScriptBase extends NetworkParameters
{

    static {
        LoggerFactory.getLogger(AbstractScriptBase.class);
    }

}
