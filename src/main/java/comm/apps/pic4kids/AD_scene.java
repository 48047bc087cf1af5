/*
 * Declares an empty MainScene subclass whose only state is an on flag, initially false.
 */
package comm.apps.pic4kids;

public class AD_scene extends MainScene {

	boolean _is_on = false;
	
	AD_scene()
	{
		
	}
	
}
