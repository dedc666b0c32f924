package com.telmetor.firebase;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.google.firebase.messaging.FirebaseMessaging;
import com.telmetor.common.PreferenceStore;

/**
 * Stores the first Firebase token it is given and subscribes to the "aiv" topic once that token is
 * saved.
 */
public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    //Called with the refreshed token.
    @Override
    public void onTokenRefresh() {
        
        String	token = FirebaseInstanceId.getInstance().getToken();
        
        Log.d("MyFirebaseIIDService", "Refreshed token: " + token);
        
        storeToken(token);
    }

    
    
    private void storeToken(String token)
    {
        try
        {
            PreferenceStore ps = new PreferenceStore(getApplicationContext());
            
            //Save the token only if none has been stored yet.
            if (ps.getFcmToken().equals(""))
            {
                //Save token.
                ps.saveToken(token);
                // Only reached when no token was stored before, so a later refresh never
                // overwrites the first saved token.
                ps.setNewFcm(true);

                //Hand the "aiv" topic to Firebase Messaging.
                FirebaseMessaging.getInstance().subscribeToTopic("aiv");
                
            }//if
        
        }//try
        catch (Exception ex)
        {
            // A failure here is only printed, so the token refresh itself never fails.
            ex.printStackTrace();
            
        }//catch
        
    }//storeToken
    
    
}//MyFirebaseInstanceIDService
