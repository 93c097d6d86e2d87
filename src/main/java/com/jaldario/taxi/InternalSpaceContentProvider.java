/*
 * A concrete provider that adds nothing and takes all of its behavior from its base class.
 */
package com.jaldario.taxi;

import com.jaldario.taxi.common.InternalSpaceContentProviderBase;

public class InternalSpaceContentProvider extends InternalSpaceContentProviderBase {

}
