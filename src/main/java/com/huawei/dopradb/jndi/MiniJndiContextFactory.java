package com.huawei.dopradb.jndi;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.NamingException;
import javax.naming.spi.InitialContextFactory;

/**
 * JNDI context factory that hands out a new MiniJndiContext on each call.
 */
public class MiniJndiContextFactory implements InitialContextFactory {
	public Context getInitialContext(Hashtable environment)
			throws NamingException {
		// The environment table is ignored, so every lookup starts from a fresh, empty context and
		// no bindings are shared between calls.
		return new MiniJndiContext();
	}
}
