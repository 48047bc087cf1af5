package comm.apps.pic4kids;

/**
 * Callback pair for running slow work and being told when it ends.
 */
public interface IAsyncCallback {

  /**
   * This method is called if the workToDo()-Method has finished
   */
  public void onComplete();

  /**
   * This method is called if you use 
   * something that takes a long time
   */
  public void workToDo();
}
