package com.cybera.ball.render;

import com.threed.jpct.SimpleVector;

/**
 * This class handles all things related to movements of the shape.<br>
 * It does not change the camera, instead it transforms the shape itself.
 * 
 * @see SphereRenderer
 *
 */
public class SphereMotion {

  private SphereRenderer renderer = null;

  private SimpleVector position;
  private SimpleVector nextPosition;

  /**
   * Current spin of the shape around the y and x axis.
   */
  public float spinX, spinY;

  public float turnSpeed;

  public float bounceEnabled;

  public float pendingYaw = 0, pendingPitch = 0;
  public boolean resetPending = false;

  /**
   * Last touch position (-1 when no finger is down) and the spin when the finger left.
   */
  public float touchX = -1, touchY = -1, savedSpinX, savedSpinY;

  public float minSpeed = -1, maxSpeed = -1;

  private SimpleVector force    = new SimpleVector(0f,   0f,   0f);
  private SimpleVector velocity = new SimpleVector(0f,   0f,   0f);
  private SimpleVector pull     = new SimpleVector(0f,   0f,   0f);

  private final SimpleVector cameraOffset = new SimpleVector(0f,0f,-4.5f);
  
  /**
   * When collision occurs this will be added to the velocity
   */
  private SimpleVector bounce = new SimpleVector(0f,0f,0f);

  /**
   * @param renderer renderer whose state is moved
   */
  public SphereMotion ( SphereRenderer renderer )
  {
    this.renderer = renderer;
  }

  /**
   * Adds the sensor force and the pending pull to the velocity, handles collisions
   * with the world bounds and moves the shape.<br><br>
   * 
   * Only called when the shape is fixed.
   */
  private void applyPhysics(){
    try{
      if ( renderer.orientationSensor != null )
      {
        // The sensor values are scaled by a third and capped from above at 0.3, e.g. 0.6 gives 0.2
        // and 1.2 gives 0.3.
        float sphereforceX = ( renderer.orientationSensor.rollForDisplay * 0.33333334f ); 
        float sphereforceY = ( renderer.orientationSensor.invertedPitch * 0.33333334f   );
        
        if ( sphereforceX > 0.3f )
        {
          sphereforceX = 0.3f;
        }
        
        if ( sphereforceY > 0.3f )
        {
          sphereforceY = 0.3f;
        }
        
        // This frame's force; z is always 0.3, and twice each component is the speed that
        // separates a bounce from a soft landing below.
        force.set(sphereforceX, sphereforceY, 0.3f);
      }
      
      // The force adds up every frame, so the velocity keeps what it had before.
      velocity = velocity.calcAdd(force);
      
      //camera vector
      pull.set(-pendingYaw, -pendingPitch, 0);
      // Pending yaw and pitch push the shape the opposite way, five times stronger.
      pull.scalarMul(5f);
      
      velocity = velocity.calcAdd(pull);

      // The reset is taken only once: it pushes the shape back by the camera offset and stops the
      // spin.
      if(resetPending){
        resetPending = false;
        velocity = velocity.calcAdd(cameraOffset);
        this.spinX = 0;
        this.spinY = 0;
      }

      // position must have been set by update() first; if it is null the exception is swallowed
      // and nothing moves this frame.
      nextPosition = position.calcAdd(velocity);

      //ROTATION
      bounce.set(0, 0, 0);

      // z (forward)
      if(nextPosition.z>0f)
      {
        // A fast hit on the z=0 plane reverses at 20% of the overshoot and records a bounce; a
        // slow one damps x and y by 2% and sets z so the next step ends at z=0.
        if(velocity.z>force.z*2)
          {
            //ROTATION
            bounce.set(bounce.x,bounce.y,-velocity.z);
            velocity.set(velocity.x, velocity.y,-nextPosition.z*0.2f);
          }
          else 
          {
          velocity.set(velocity.x*0.98f,velocity.y*0.98f,-position.z);
        }
      }
      
      // On each side bound a fast hit reverses at 20% of the overshoot; a slow one is set so the
      // next step ends exactly on the bound.
      if(nextPosition.x>renderer.state.worldBounds.x)
      {
        if ( velocity.x > force.x*2)
          {
            // right side
            //ROTATION
            bounce.set(-velocity.x,bounce.y,bounce.z);
            velocity.set(-(nextPosition.x-renderer.state.worldBounds.x)*0.2f,velocity.y,velocity.z);
          }
          else 
          {
            velocity.set(renderer.state.worldBounds.x-position.x,velocity.y,velocity.z);
          }
      }
      else if(nextPosition.x<-renderer.state.worldBounds.x)
      {
        if ( velocity.x< -force.x*2 )
          {
            // left side
            //ROTATION
            bounce.set(-velocity.x,bounce.y,bounce.z);
            velocity.set(-(nextPosition.x+renderer.state.worldBounds.x)*0.2f,velocity.y,velocity.z);
          }
          else 
          {
            velocity.set(-renderer.state.worldBounds.x-position.x,velocity.y,velocity.z);
          }
      }

      if(nextPosition.y>renderer.state.worldBounds.y)
      {
        if ( velocity.y > force.y*2 )
          {
            // up
            //ROTATION
            bounce.set(bounce.x,-velocity.y,bounce.z);
            velocity.set( velocity.x, -(nextPosition.y-renderer.state.worldBounds.y)*0.2f, velocity.z );
         }
          else 
          {
            velocity.set(velocity.x, renderer.state.worldBounds.y-position.y, velocity.z);
          }
      }
      else if(nextPosition.y<-renderer.state.worldBounds.y)
      {
        if ( velocity.y< -force.y*2 )
          {
            // down
            //ROTATION
            bounce.set(bounce.x,-velocity.y,bounce.z);
          velocity.set(velocity.x,-(nextPosition.y+renderer.state.worldBounds.y)*0.2f,velocity.z);
          }
          else 
          {
            velocity.set(velocity.x, -renderer.state.worldBounds.y-position.y, velocity.z);
          }
      } // Y

      //ROTATION
      renderer.state.shape.rotateX(-velocity.y/10);
      renderer.state.shape.rotateY(-velocity.x/10);

      //translate
      renderer.state.shape.translate(velocity);

      //ROTATION
      bounce.scalarMul( 0.6f );
      // The bounce is added after the move, so 60% of the impact speed takes effect from the next
      // frame.
      velocity = velocity.calcAdd(bounce);
      
      }
    catch (Exception e ) {}
    
  }

  /**
   * Moves the shape back to x=0, y=0 when it is not fixed, slows the spin down
   * and applies the pending or the current rotation.
   */
  private void applyRotation()
  {
    try {
      // Without fixed mode the shape is pulled back to x=0, y=0 every frame.
      if ( !renderer.state.fixed ) renderer.state.shape.translate(-position.x,-position.y,0);

      // Spin above turn*0.004 decays by 8% per frame, e.g. turn 4 gives a threshold of 0.016; in
      // fixed mode it always decays.
      float minimumSpeed=renderer.state.turn*0.004f;

      if ( (float) Math.sqrt(spinX*spinX+spinY*spinY) > minimumSpeed || renderer.state.fixed )
      {
        //automatic slow down
        spinX*=0.92f;
        spinY*=0.92f;
      }

      //use pending rotation if it was set
      if ( pendingYaw != 0 )
      {
        renderer.state.shape.rotateY( pendingYaw );
        pendingYaw = 0;
      }
      else renderer.state.shape.rotateY( spinX );

      if ( pendingPitch != 0 )
      {
        renderer.state.shape.rotateX( pendingPitch );
        pendingPitch = 0;
      }
      else renderer.state.shape.rotateX( spinY);

      
    }catch ( Exception e ) {}
  }


  /**
   * If turn is activated it will increase the spin slightly, so the
   * sphere will keep rotating.
   */
  public void accelerate()
  {
    try{
      float minimumSpeed=renderer.state.turn*0.004f;
      float rotMax      =renderer.state.turn*0.004f;


      //if too slow start turn again
      if ( (float) Math.sqrt(spinX*spinX+spinY*spinY) < 0.0001 )
      {
        spinX=minimumSpeed/10+spinX;
      }
      else
      {
        //increase slowly speed
        if ( rotMax > (float) Math.sqrt(spinX*spinX+spinY*spinY) )
        {
          spinX *= 1.025f;
          spinY *= 1.025f;
        }
      }

    }catch ( Exception e ) {}

  }

  /**
   * Calls:<br>
   * - apply physics (if fixed)<br>
   * - rotation<br>
   * - (if turn is enabled) accelerate (spin)
   */
  public void update(){

    try{
      // The center is turned into world coordinates before any step of this frame reads it.
      position = renderer.state.shape.getCenter();
      if (position != null) {
    	  
        position.matMul(renderer.state.shape.getWorldTransformation());
      }
      
      // Physics runs only in fixed mode, rotation always, and acceleration only when turn is
      // positive.
      if ( renderer.state.fixed ) applyPhysics();
      applyRotation();
      if ( renderer.state.turn > 0  ) accelerate();

    } catch ( Exception e ){}
  }

  /**
   * Moves the shape so its center is at x=0, y=0.
   */
  public void recenter(){
    try {
      position = renderer.state.shape.getCenter();
      if (position != null) {
        position.matMul(renderer.state.shape.getWorldTransformation());
        }
      // Only x and y are reset; z is kept.
      if ( position != null ) renderer.state.shape.translate( -position.x, -position.y, 0 );
    } catch ( Exception e ) {}
  }
}
