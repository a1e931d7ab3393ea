/*
 * Packs five deferred actions behind one no-argument invoke: kinds 0 and 1 call CastVideoScreenKt,
 * kinds 2 and 3 call IntroScreenKt, and any other kind runs the progress update. The three Object
 * slots are reinterpreted per kind, so constructor arguments must match the branch their kind
 * selects.
 */
package co.garrebex.remote.samsungtv.ui.screen.cast.mediaonline.castvideo;

import J2.r_2;

import Uc.a_2;

import W.T0_2;
import W.c0_2;

import Z2.G_2;
import Z2.i_2;
import Z2.y_2;

import android.content.Context;

import androidx.work.impl.WorkDatabase;

import co.garrebex.remote.samsungtv.ui.screen.intro.view.IntroScreenKt;

import j3.n_2;

import java.util.UUID;

import kotlinx.coroutines.CoroutineScope;

import z2.o_2;

// Runs one of several deferred actions, chosen by kind.
public final class CastVideoTaskRunner implements a_2 {
	
	public final int kind;
	
	public final Object receiver;
	public final Object arg;
	public final Object extra;
	
    
    public CastVideoTaskRunner(Object receiver, Object arg, Object extra, int kind) {
    	this.kind = kind;
    	this.receiver = receiver;
    	this.arg = arg;
    	this.extra = extra;
    }

    
    @Override
    public final Object invoke() {
    	 switch (this.kind) {
    	 
    	 	default: {
                // Stores the worker's progress while its work spec is still running.
                n_2 updater = (n_2) receiver;
                UUID uuid = (UUID) arg;
                i_2 progressData = (i_2) extra;
                // Calling getClass on receiver throws NullPointerException right away if it is
                // null, before any logging or database work.
                updater.getClass();
                String id = uuid.toString();
                String tag = n_2.c;

                y_2.d().a(tag, "Updating progress for " + uuid + " (" + progressData + ")");

                WorkDatabase db = updater.a;
                // The outer sequence calls c here, o only if the try body finishes without
                // throwing, and j in finally on every path.
                db.c();
                try {
                    i3.q_2 workSpec = db.v().p(id);
                    // A null result throws IllegalStateException, which skips o and reaches the
                    // catch, where it is rethrown after j runs.
                    if (workSpec == null) {
                        throw new IllegalStateException("Calls to setProgressAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.");

                     } else if (workSpec.b == G_2.RUNNING) {
                        i3.m_2 progress = new i3.m_2(id, progressData);
                        i3.n_2 progressStore = db.u();
                        r_2 database = (r_2) progressStore.b;
                        database.b();
                        database.c();
                        try {
                            ((i3.b_2) progressStore.c).i(progress);
                            database.o();
                        } finally {
                            database.j();
                        }
                    } else {
                        y_2.d().g(tag,
                                "Ignoring setProgressAsync(...). WorkSpec (" + id + ") is not in a RUNNING state.");
                    }
                    db.o();
                } catch (Throwable th) {
                    y_2.d().c(tag, "Error updating Worker progress", th);
                    throw th;
                } finally {
                    db.j();
                }
                // break ends the switch, so this branch returns null from the final line.
                break;
            }
    	 		
    	 	case 3: {    
    	 		Context context = (Context) receiver;
        		// receiver must be a Context here, and extra a T0_2 that is also a c0_2, otherwise
        		// a cast throws ClassCastException.
        		return IntroScreenKt.openStoreAndNavigate(context, (o_2) this.arg, (c0_2) ((T0_2) this.extra));
        	}
    	 	 
    	 	case 2: {    
        		return IntroScreenKt.dismissRatingAndNavigate((c0_2) receiver, (o_2) arg, (c0_2) ((T0_2) extra));
        	}
        	
    	 	case 1 : {    
        		return CastVideoScreenKt.showCastModalSheet((CoroutineScope) receiver, (S.T0_2) arg, (c0_2) extra);
        	}
        	
        	 case 0: {
				return CastVideoScreenKt.handleBackPress(
            	(CastVideoViewModel) receiver, 
            	(a_2) this.arg,
            	(c0_2) (T0_2) this.extra);
            }
    	 }
    	
    	return null;
    }
    
}
