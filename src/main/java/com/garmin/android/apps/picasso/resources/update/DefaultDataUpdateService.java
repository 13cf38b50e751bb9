/*
 * Keeps a local data-resources directory in step with a remote resource server through three
 * phases: check, download and overwrite. start() builds one subscriber per phase and runs check()
 * on the io scheduler. The checking subscriber ends the run if the local manifest version is at
 * least the best remote version. Otherwise it starts download() or, if a finished download is
 * already waiting, goes straight to overwrite(), and each phase's subscriber starts the next.
 * Every state change goes through stateChanged(), which informs the listener and removes temporary
 * directories on failure. mCanceled is set by reset(), polled by cancellationCheck() inside the
 * running operators, and cleared again when a run reaches a terminal state.
 */
package com.garmin.android.apps.picasso.resources.update;

import android.content.Context;
import android.support.v4.os.OperationCanceledException;

import com.garmin.android.apps.picasso.AppLog;
import com.garmin.android.apps.picasso.Picasso;
import com.garmin.android.apps.picasso.base.filesystem.Directory;
import com.garmin.android.apps.picasso.base.filesystem.File;
import com.garmin.android.apps.picasso.base.filesystem.FileUtils;
import com.garmin.android.apps.picasso.base.filesystem.PathUtils;
import com.garmin.android.apps.picasso.eventbus.NotificationCenter;
import com.garmin.android.apps.picasso.network.exceptions.OAuthNotAuthorizedException;
import com.garmin.android.apps.picasso.network.exceptions.ServerErrorException;
import com.garmin.android.apps.picasso.network.exceptions.UnknownNetworkException;
import com.garmin.android.apps.picasso.paths.Paths;
import com.garmin.android.apps.picasso.resources.loading.ResourceLoader;
import com.garmin.android.apps.picasso.resources.server.ResourceServer;
import com.garmin.android.apps.picasso.resources.server.ResourceServerProvider;
import com.garmin.android.apps.picasso.util.Constants;
import com.garmin.android.apps.picasso.util.PackageUtils;
import com.garmin.android.apps.picasso.util.SSLUtils;
import com.google.common.base.Strings;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.net.ssl.X509TrustManager;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import rx.Observable;
import rx.Scheduler;
import rx.Subscriber;
import rx.exceptions.Exceptions;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

import timber.log.Timber;

class DefaultDataUpdateService implements DataUpdateService {

	/**
	 * Gson shape of a manifest.json. It is used both for the local manifest (data directory or
	 * assets) and for the per-version manifest downloaded from the server.
	 */
	private static class Manifest {
		public int resVersion;
		public List<ManifestItem> resFiles;
	}

	/**
	 * One entry of the server's manifests.json array. Entries whose appVersion is above the
	 * installed version name are dropped. manifestUrl gives the manifest path, and its parent
	 * directory name forms the base URL for that version's files.
	 */
	private static class VersionedManifest {
		public String appVersion;
        public int resVersion;
		public String manifestUrl;
	}

	/**
	 * filePath is relative both to the version directory on the server and to the download root.
	 * md5 is compared as a plain string with the local entry to decide whether the file is fetched
	 * again.
	 */
	private static class ManifestItem {
		public String filePath;
		public String md5;
	}

	/**
	 * The server is looked up once here and reused by every request of this instance.
	 */
	public DefaultDataUpdateService(Context context, Paths paths, ResourceLoader loader, OkHttpClient client,
							 ResourceServerProvider serverProvider) {
        mContext = context;
		mPaths = paths;
		mResourceLoader = loader;
		OkHttpClient.Builder builder = client.newBuilder();
		// 10 * 1000 ms is a 10 second connect timeout; other timeouts are kept from the passed-in
		// client.
		builder.connectTimeout(10 * 1000, TimeUnit.MILLISECONDS);

		builder.sslSocketFactory(SSLUtils.getDefaultSocketFactory(), (X509TrustManager)SSLUtils.getDefaultTrustManager());

		mHttpClient = builder.build();
        mServer = serverProvider.getCurrentServer();

        mGson = new GsonBuilder().create();
        // Starting in Standby lets the first start() launch a run.
        mState = State.Standby;
        mCanceled = new AtomicBoolean(false);
	}

	@Override
	public void start(Listener listener) {
		// The listener is replaced and told the current state at once, even while a run is active
		// or after one has finished.
		mListener = listener;
		stateChanged(mState);

        // Only Standby launches a run, and only reset() returns the state to Standby, so start()
        // after Completed just reports Completed again.
        if (mState == State.Standby) {
			AppLog.i(AppLog.T.OTA, "OTA process started");

            // All three subscribers must exist before check() is subscribed, because the checking
            // subscriber chains into the other two.
            makeSubscribers();
            // check() is called here on the caller's thread, so the switch to Checking and the
            // reading of the local manifest happen before the remote request moves to the io
            // scheduler.
            check().subscribeOn(Schedulers.io()).subscribe(mSubscriberOfChecking);
		}
	}

	@Override
	public State getState() {
		return mState;
	}

	@Override
	public boolean isCheckingPointMet() {
        return true;
	}

    /**
     * Like start(), this reports the current state to the new listener at once, but it never
     * launches a run.
     */
    @Override
	public void setListener(Listener listener) {
		synchronized (this) {
			mListener = listener;
			stateChanged(mState);
		}
	}

    @Override
    public void reset() {
		// a cancellation is already pending
        if (mCanceled.get()) { return; }

        // While a phase is running, setting the flag makes the next cancellationCheck() throw. The
        // run then ends in CompletedWithError, and stateChanged() clears the flag again.
        if (isOTAInProgress()) {
			// request cancellation
            mCanceled.set(true);
			// the process may have completed in the meantime
			if (!isOTAInProgress()) { mCanceled.compareAndSet(true, false); }
		}

        // the clear operation is rescheduled on a computation worker until the pending cancellation has been
        // processed
        final Scheduler.Worker theChecker = Schedulers.computation().createWorker();
        theChecker.schedule(new Action0() {
			@Override
			public void call() {
				// check cancellation
                if (mCanceled.get()) {
                    // Rescheduled with no delay, so the worker keeps polling until a terminal
                    // state clears the flag.
                    theChecker.schedule(this);
					return;
				}

				// Removing the data directory's manifest.json makes parseLocalManifest() fall back
				// to the manifest bundled in assets on the next run.
				clear();

				Picasso.getHandler().post(new Runnable() {
					@Override
					public void run() {
						NotificationCenter.getInstance().postNotification(NotificationCenter.ExternalResourceUpdated);
					}
				});

                // Set directly rather than through stateChanged(), so the listener is not told of
                // Standby, but the next start() runs again.
                mState = State.Standby;

				// Unsubscribing the worker releases it once the clear has been done.
				theChecker.unsubscribe();
			}
		});
    }

    private Boolean isOTAInProgress() {
		// Standby, Completed and CompletedWithError count as idle, so reset() does not request
		// cancellation in those states.
		return mState == State.Checking || mState == State.Downloading || mState == State.Updating;
    }

	private void clear() {
		Directory d = tempDownloadingDirectory();
		// The in-progress directory is only emptied, while the finished-download directory is
		// deleted, because hasDownloaded() tests only for its existence.
		if (d.exists()) { d.clear(); }
		if (tempDownloadedDirectory().exists()) { tempDownloadedDirectory().delete(); }

		d = mPaths.getDataResourcesDirectory();
		if (d.exists()) { d.clear(); }
	}

	private void cancellationCheck() {
        // Thrown inside operators, this reaches the current phase's onError, which logs it as a
        // cancellation rather than as an error.
        if (mCanceled.get()) { throw new OperationCanceledException(); }
	}

	private void stateChanged(State newState) {
		// Cleanup is chosen by the state being left, read before mState is overwritten. For
		// example, a failed copy while Updating deletes data_resources, so the next run finds
		// hasDownloaded() false and downloads again instead of retrying a bad copy.
		if (newState == State.CompletedWithError) {
            if (mState == State.Downloading) {
				Directory d = tempDownloadingDirectory();
				if (d.exists()) { d.clear(); }
            } else if (mState == State.Updating) {
				tempDownloadedDirectory().delete();
			}
		}

        mState = newState;
		// The listener is read into a local once, so a concurrent setListener() cannot swap it
		// between the null check and the call.
		Listener listener = mListener;
		if (listener != null) {
            listener.stateChanged(newState);
		}

        if (mState == State.Completed || mState == State.CompletedWithError) {
			AppLog.i(AppLog.T.OTA, "OTA process completed" + (mState == State.Completed ? "" : " with some errors"));
            // Clearing the flag at a terminal state is what releases the polling worker started by
            // reset().
            mCanceled.compareAndSet(true, false);
		}
	}

	/**
	 * Emits true when no update is needed. A null local manifest never counts as up to date. For
	 * example, local 3 against remote 4 gives false, and the checking subscriber moves on to
	 * downloading. If no remote entry fits the app version, first() fails and the run ends with
	 * CompletedWithError.
	 */
	private Observable<Boolean> check() {
		stateChanged(State.Checking);
		AppLog.i(AppLog.T.OTA, "checking update...");

        return requestMostMatchedManifest(mServer.url).zipWith(parseLocalManifest(), new Func2<VersionedManifest, Manifest, Boolean>() {
            @Override
            public Boolean call(VersionedManifest remote, Manifest local) {
				String msg = String.format("remote resource version is %d", remote.resVersion);
				AppLog.i(AppLog.T.OTA, msg);

				return local != null && local.resVersion >= remote.resVersion;
			}
		});
	}

	private Observable<Boolean> download() {
		stateChanged(State.Downloading);
		AppLog.i(AppLog.T.OTA, "preparing download...");

        // The remote entry is selected again rather than reused from check(), and the version
        // comparison is repeated before anything is written.
        return requestMostMatchedManifest(mServer.url).zipWith(parseLocalManifest(), new Func2<VersionedManifest, Manifest, Boolean>() {
			@Override
            public Boolean call(VersionedManifest remote, Manifest local) {
                // Checked before touching the temporary directory, so a cancellation during the
                // manifest request leaves it as it was.
                cancellationCheck();
				if (local != null && local.resVersion >= remote.resVersion) {
					// resource is up-to-date
					return true;
				}

				// Files of the selected version are fetched from the server URL plus the name of
				// the directory that holds the version's manifest.
				String resServerUrl = mServer.url + "/" + new File(remote.manifestUrl).parent().name();
				final Directory tempDownloadDir = tempDownloadingDirectory();
				// A leftover partial download is emptied, not resumed, so every changed file is
				// fetched again.
				if (tempDownloadDir.exists()) {
					AppLog.i(AppLog.T.OTA, "clearing expired download...");
					tempDownloadDir.clear();
				} else {
					tempDownloadDir.create();
				}

				// The remote manifest is saved into the download root as manifest.json. After the
				// copy, the data directory then holds the new resVersion that parseLocalManifest()
				// reads on the next check.
				return requestManifest(mServer.url, remote.manifestUrl, new File(tempDownloadDir, "manifest.json"))
						.zipWith(Observable.just(local), new Func2<Manifest, Manifest, Boolean>() {
							@Override
                            public Boolean call(final Manifest remote, final Manifest local) {
								return updateFiles(remote, local, resServerUrl, tempDownloadDir);
							}
						}).map(new Func1<Boolean, Boolean>() {
							@Override
							public Boolean call(Boolean downloadCompletionFlag) {
                                cancellationCheck();
								// A false flag reaches the downloading subscriber, which ends the
								// run with CompletedWithError. stateChanged() then empties this
								// directory, because the state being left is Downloading.
								if (!downloadCompletionFlag) { return false; }

								// Only a complete download is renamed to data_resources. A run
								// interrupted earlier leaves only temp_data_resources, which the
								// next download clears.
								return tempDownloadDir.rename(tempDownloadedDirectory().name());
							}
                        }).toBlocking().first();
			}
		});
	}

	private Observable<Boolean> overwrite() {
		stateChanged(State.Updating);
		AppLog.i(AppLog.T.OTA, "copying downloaded files to data dir");

		// fromCallable defers the copy until subscription, which is on the io scheduler.
		return Observable.fromCallable(new Func0<Boolean>() {
			@Override
			public Boolean call() {
                cancellationCheck();
				try {
					FileUtils.copyDirectory(tempDownloadedDirectory(), mPaths.getDataResourcesDirectory());
					tempDownloadedDirectory().delete();
					return true;
				} catch (IOException e) {
					return false;
				}
			}
		});
	}

    private Directory tempDownloadingDirectory() {
        // The in-progress download root. It is renamed to the name below only after all files have
        // arrived.
        return new Directory(mPaths.getTempDirectory(), "temp_data_resources");
    }

    private Directory tempDownloadedDirectory() {
        return new Directory(mPaths.getTempDirectory(), "data_resources");
	}

	/**
	 * A finished download left by an earlier run that was never copied lets the checking
	 * subscriber go straight to overwrite().
	 */
	private boolean hasDownloaded() {
		return tempDownloadedDirectory().exists();
    }

	/**
	 * Picks the highest resVersion among entries whose appVersion is not above the installed
	 * version. With entries (2.0, 5), (2.1, 7) and (3.0, 9) and an installed 2.1.3, the 3.0 entry
	 * is dropped because versionCompare gives 1. The rest sort as 7 then 5, and first() picks
	 * resVersion 7.
	 */
	private Observable<VersionedManifest> requestMostMatchedManifest(String baseUrl) {
		return requestManifests(baseUrl, "manifests.json")
				.filter(new Func1<VersionedManifest, Boolean>() {
					@Override
					public Boolean call(VersionedManifest manifest) {
                        cancellationCheck();
                        return versionCompare(manifest.appVersion, PackageUtils.getVersionName(mContext)) <= 0;
					}
				})
				.sorted(new Func2<VersionedManifest, VersionedManifest, Integer>() {
					@Override
					public Integer call(VersionedManifest first, VersionedManifest second) {
                        cancellationCheck();
                        // second minus first sorts in descending order of resVersion.
                        return second.resVersion - first.resVersion;
					}
				}).first();
	}

    private Boolean updateFiles(final Manifest remote, Manifest local, final String url, final Directory localRoot) {
        cancellationCheck();

		// With no local manifest the map stays empty, so every remote file is downloaded.
		final HashMap<String, String> hashedLocalFiles = new HashMap<>();
		if (local != null) {
			for (ManifestItem item : local.resFiles) {
				hashedLocalFiles.put(item.filePath, item.md5);
			}
		}

		return Observable.from(remote.resFiles)
                .filter(new Func1<ManifestItem, Boolean>() {
                    @Override
                    public Boolean call(ManifestItem item) {
                        // A file is fetched only when its path is new or its md5 string differs.
                        // Unchanged files are not placed in the download root and stay as they are
                        // in the data directory.
                        return !hashedLocalFiles.containsKey(item.filePath)
                                || !hashedLocalFiles.get(item.filePath).equals(item.md5);
                    }
                }).map(new Func1<ManifestItem, Boolean>() {
                    @Override
                    public Boolean call(ManifestItem remoteFile) {
                        cancellationCheck();
                        // Unsafe paths are rejected before any request, and the false makes the
                        // whole download fail.
                        if (!isPathWithinRoot(remoteFile.filePath)) {
                            AppLog.i(AppLog.T.OTA, "invalid resource file path: " + remoteFile.filePath);
                            return false;
                        }
                        return requestFile(url, remoteFile.filePath, new File(localRoot, remoteFile.filePath))
                                .toBlocking().first();
                    }
                }).all(new Func1<Boolean, Boolean>() {
                    @Override
                    public Boolean call(Boolean succeeded) {
                        return succeeded;
                    }
                }).toBlocking().first();
    }

	private static boolean isPathWithinRoot(String filePath) {
		// Rejects empty paths and paths starting with either separator. Splitting on both / and \
		// catches a ".." segment in any form. For example, "img/../../x" is rejected, while
		// "img/a..b.png" passes because no segment equals "..".
		if (Strings.isNullOrEmpty(filePath) || filePath.startsWith("/") || filePath.startsWith("\\")) {
			return false;
		}
		for (String segment : filePath.split("[/\\\\]")) {
			if (segment.equals("..")) {
				return false;
			}
		}
		return true;
	}

	private Observable<VersionedManifest> requestManifests(String url, String fileRelativeUrl) {
		// This URL is built only for the log line; requestString() builds its own from the same
		// parts.
		HttpUrl theUrl = HttpUrl.parse(url).newBuilder().addPathSegments(fileRelativeUrl).build();
		String msg = "requesting manifest entries from " + theUrl.toString();
		AppLog.i(AppLog.T.OTA, msg);

		return requestString(url, fileRelativeUrl).map(new Func1<String, List<VersionedManifest>>() {
			@Override
			public List<VersionedManifest> call(String json) {
                return mGson.fromJson(json, new TypeToken<ArrayList<VersionedManifest>>() { }.getType());
			}
		}).flatMap(new Func1<List<VersionedManifest>, Observable<VersionedManifest>>() {
			@Override
			public Observable<VersionedManifest> call(List<VersionedManifest> collection) {
				return Observable.from(collection);
			}
		});
	}

	private Observable<Manifest> requestManifest(String url, String fileRelativeUrl, final File filepathToSave) {
		HttpUrl theUrl = HttpUrl.parse(url).newBuilder().addPathSegments(fileRelativeUrl).build();
		String msg = "requesting resource manifest from " + theUrl.toString();
		AppLog.i(AppLog.T.OTA, msg);

		// The raw JSON text is written to disk before parsing, and a cancellation stops it before
		// the write.
		return requestString(url, fileRelativeUrl).doOnNext(new Action1<String>() {
			@Override
			public void call(String json) {
                cancellationCheck();
				FileUtils.write(filepathToSave, json, Constants.CHARSET_UTF8);
			}
		}).map(new Func1<String, Manifest>() {
			@Override
			public Manifest call(String json) {
                return mGson.fromJson(json, Manifest.class);
			}
		});
	}

	private Observable<String> requestString(String url, String fileRelativeUrl) {
		return requestResponse(url, fileRelativeUrl).map(new Func1<Response, String>() {
			@Override
			public String call(Response response) {
				try {
					// The whole body is read into memory. The finally block closes the response on
					// success and on failure alike, and the IOException is rethrown as an Rx
					// error.
					return response.body().string();
				} catch (IOException e) {
					throw Exceptions.propagate(e);
				} finally {
					response.close();
				}
			}
		});
	}

    private Observable<Boolean> requestFile(String url, String fileRelativeUrl, final File file) {
        // This URL is used only for log messages; the request itself is built in
        // requestResponse().
        final HttpUrl theUrl = HttpUrl.parse(url).newBuilder().addPathSegments(fileRelativeUrl).build();
        String msg = "requesting resource file: " + theUrl.toString();
        AppLog.i(AppLog.T.OTA, msg);
		return requestResponse(url, fileRelativeUrl).map(new Func1<Response, Boolean>() {
			@Override
			public Boolean call(Response response) {
				InputStream inputStream = null;
				OutputStream outputStream = null;

				try {
                    cancellationCheck();
					file.ensure();
					// contentLength() is -1 when the server sent no length, in which case any
					// number of received bytes is accepted.
					long expectedBytes = response.body().contentLength();
					inputStream = response.body().byteStream();
					outputStream = new FileOutputStream(PathUtils.fileTo(file));

                    long totalBytes = 0;
					byte[] buffer = new byte[4096];
					int bytesRead = inputStream.read(buffer);
					// The body is copied in 4096-byte chunks until read() signals end of stream.
					while (bytesRead > 0) {
						outputStream.write(buffer, 0, bytesRead);
						totalBytes = totalBytes + bytesRead;
						bytesRead = inputStream.read(buffer);
					}

					if (expectedBytes == -1) {
						return true;
					} else if (expectedBytes == totalBytes) {
						return true;
					} else {
						Timber.w("content was truncated, expected length: %d, received bytes: %d", expectedBytes, totalBytes);
                        String message = String.format("download %s failed, %d/%d bytes received", theUrl.toString(), totalBytes, expectedBytes);
                        AppLog.i(AppLog.T.OTA, message);
						return false;
					}
				} catch (IOException e) {
					String message = String.format("download %s failed", theUrl.toString());
					AppLog.e(AppLog.T.OTA, message, e);
					return false;
				} finally {
					response.close();
					// Errors while closing are swallowed so they cannot replace the result already
					// being returned.
					if (inputStream != null) {
						try {
							inputStream.close();
						} catch (IOException ignored) {
							// ignored
						}
					}
					if (outputStream != null) {
						try {
							outputStream.close();
						} catch (IOException ignored) {
							// ignored
						}
					}
				}
			}
		});
	}

	private Observable<Response> requestResponse(final String url, final String fileRelativeUrl) {
		// defer postpones building the URL until subscription, so it happens on the subscribing
		// thread.
		return Observable.defer(new Func0<Observable<HttpUrl>>() {
			@Override
			public Observable<HttpUrl> call() {
				return Observable.just(HttpUrl.parse(url).newBuilder().addPathSegments(fileRelativeUrl).build());
			}
		}).map(new Func1<HttpUrl, Request>() {
			@Override
			public Request call(HttpUrl httpUrl) {
				return new Request.Builder().url(httpUrl).build();
			}
		}).flatMap(new Func1<Request, Observable<Response>>() {
			@Override
			public Observable<Response> call(final Request request) {
                // Checked before the blocking call, so a cancellation avoids starting a new
                // request.
                cancellationCheck();
                return Observable.create(new Observable.OnSubscribe<Response>() {
                    @Override
                    public void call(Subscriber<? super Response> subscriber) {
                        try {
                            // execute() blocks the subscribing thread until the response headers
                            // arrive.
                            Response response = mHttpClient.newCall(request).execute();
                            if (!subscriber.isUnsubscribed()) {
                                subscriber.onNext(response);
                            }
                            subscriber.onCompleted();
                        } catch (IOException e) {
                            if (!subscriber.isUnsubscribed()) {
                                subscriber.onError(e);
                            }
                        }
                    }
                });
			}
		}).flatMap(new Func1<Response, Observable<Response>>() {
            @Override
            public Observable<Response> call(Response response) {
                // Unsuccessful responses are closed here and mapped to errors: 400 or 401 to
                // OAuthNotAuthorizedException, 500 to ServerErrorException, and any other code,
                // such as 404, to UnknownNetworkException carrying the code and message.
                // Successful responses go on open, and requestString() or requestFile() must close
                // them.
                if (!response.isSuccessful()) {
                    response.close();
                    if (response.code() == 400 || response.code() == 401) {
                        return Observable.error(new OAuthNotAuthorizedException());
					} else if (response.code() == 500) {
						return Observable.error(new ServerErrorException());
					}

					return Observable.error(new UnknownNetworkException(response.code(), response.message()));
				}

				return Observable.just(response);
			}
		});
	}

	/**
	 * Runs when called rather than on subscription, because the text is read before the Observable
	 * is built.
	 */
	private Observable<Manifest> parseLocalManifest() {
        cancellationCheck();

		File manifestFile;
        File f = new File(mPaths.getDataResourcesDirectory(), "manifest.json");
		// A manifest.json in the data directory, left by an earlier successful update, takes
		// priority over the one bundled in assets.
		if (f.exists()) {
			manifestFile = f;
		} else {
			manifestFile = new File("manifest.json");
			manifestFile.setInAsserts(true);
		}

        String json = mResourceLoader.getText(manifestFile);
        if (Strings.isNullOrEmpty(json)) {
			// Missing or empty text gives a null manifest, which check() and download() treat as
			// outdated.
			return Observable.just(null);
		}

        return Observable.just(mGson.fromJson(json, Manifest.class));
	}

	/**
	 * Returns -1, 0 or 1. After the equal leading segments, the first differing segment is
	 * compared as an integer. For example, "1.10" against "1.9" gives 1, and "1.01" against "1.1"
	 * gives 0, since both middle segments parse to 1. A non-numeric segment throws
	 * NumberFormatException, which ends the check with an error.
	 */
	private static int versionCompare(String str1, String str2) {
		String[] vals1 = str1.split("\\.");
		String[] vals2 = str2.split("\\.");
		int i = 0;
		// 前面是相同的数字
		while (i < vals1.length && i < vals2.length && vals1[i].equals(vals2[i])) {
			i++;
		}

		// compare [i] part if both are not out of bounds
		if (i < vals1.length && i < vals2.length) {
			int diff = Integer.valueOf(vals1[i]).compareTo(Integer.valueOf(vals2[i]));
			return Integer.signum(diff);
		}
		// if it is fully equal may still differ in size e.g. (1.0.2 vs 1.0)
		return Integer.signum(vals1.length - vals2.length);
	}

    private void makeSubscribers() {
        mSubscriberOfChecking = makeCheckingSubscriber();
        mSubscriberOfDownloading = makeDownloadingSubscriber();
        mSubscriberOfOverwriting = makeOverwritingSubscriber();
    }

    private Subscriber<Boolean> makeCheckingSubscriber() {
        return new Subscriber<Boolean>() {
            // The value from onNext is kept so the decision can be made once the stream completes.
            private boolean mIsUpdated;

            @Override
            public void onNext(Boolean isUpdated) {
                mIsUpdated = isUpdated;
            }

            @Override
            public void onCompleted() {
                // Cancellation is tested first, so a run cancelled during the check ends with an
                // error even if a result arrived.
                if (mCanceled.get()) {
					Timber.i("OTA is canceled");

					AppLog.i(AppLog.T.OTA, "operation cancelled");
					stateChanged(State.CompletedWithError);
				} else if (mIsUpdated) {
					Timber.i("resources is updated already");
					AppLog.i(AppLog.T.OTA, "local resource is up-to-date, no update needed");
					stateChanged(State.Completed);
				} else if (!hasDownloaded()) {
                    Timber.i("resources is not updated.");
                    // The next phase is subscribed from this callback, so its state change happens
                    // on the io thread that finished the check.
                    download().subscribeOn(Schedulers.io()).subscribe(mSubscriberOfDownloading);
                } else {
                    Timber.i("resources is not updated.");
                    overwrite().subscribeOn(Schedulers.io()).subscribe(mSubscriberOfOverwriting);
                }
            }

            @Override
            public void onError(Throwable e) {
                Timber.w(e, "Something goes wrong when checking data resources");

                // Cancellation is logged as information and other failures as errors; both end
                // with CompletedWithError, which also clears mCanceled.
                if (e instanceof OperationCanceledException) {
                    AppLog.i(AppLog.T.OTA, "operation cancelled");
                } else {
                    AppLog.e(AppLog.T.OTA, "exception detected while checking update.", e);
                }
                stateChanged(State.CompletedWithError);
            }
        };
    }

    private Subscriber<Boolean> makeDownloadingSubscriber() {
        return new Subscriber<Boolean>() {
            private boolean mOperationSucceeded;

            @Override
            public void onNext(Boolean succeeded) {
                mOperationSucceeded = succeeded;
            }

            @Override
            public void onCompleted() {
                Timber.i("data resources download successfully");

                // A false result ends with CompletedWithError while the state is Downloading, so
                // stateChanged() empties the partial download.
                if (mCanceled.get()) {
                    AppLog.i(AppLog.T.OTA, "operation cancelled");
					stateChanged(State.CompletedWithError);
                } else if (!mOperationSucceeded) {
                    AppLog.i(AppLog.T.OTA, "download some file failed");
					stateChanged(State.CompletedWithError);
				} else {
					// Only a successful download moves on to copying.
					overwrite().subscribeOn(Schedulers.io()).subscribe(mSubscriberOfOverwriting);
				}
            }

            @Override
            public void onError(Throwable e) {
                Timber.e(e, "Something goes wrong when downloading data resources");

                if (e instanceof OperationCanceledException) {
                    AppLog.i(AppLog.T.OTA, "operation cancelled");
                } else {
                    AppLog.e(AppLog.T.OTA, "exception detected while downloading data.", e);
                }
				stateChanged(State.CompletedWithError);
            }
        };
	}

    private Subscriber<Boolean> makeOverwritingSubscriber() {
        return new Subscriber<Boolean>() {
			private boolean mOperationSucceeded;

            @Override
            public void onNext(Boolean succeeded) {
                mOperationSucceeded = succeeded;
            }

            @Override
            public void onCompleted() {
                Timber.i("data resources overwrite successfully");

                // Failure here happens in the Updating state, so stateChanged() deletes the
                // downloaded copy.
                if (mCanceled.get()) {
					stateChanged(State.CompletedWithError);
				} else if (!mOperationSucceeded) {
					stateChanged(State.CompletedWithError);
				} else {
                    stateChanged(State.Completed);

                    // The update notification is posted through the shared handler, and only after
                    // a successful copy.
                    Picasso.getHandler().post(new Runnable() {
						@Override
						public void run() {
							NotificationCenter.getInstance().postNotification(NotificationCenter.ExternalResourceUpdated);
						}
					});
				}
            }

            @Override
            public void onError(Throwable e) {
                Timber.e(e, "Something goes wrong when overwriting data resources");

                if (e instanceof OperationCanceledException) {
                    AppLog.i(AppLog.T.OTA, "operation cancelled");
                } else {
                    AppLog.e(AppLog.T.OTA, "exception detected while copying data.", e);
                }
				stateChanged(State.CompletedWithError);
            }
        };
	}

    /**
     * Fixed at construction from the provider's current server.
     */
    private final ResourceServer mServer;
    private final Context mContext;

	private final Paths mPaths;
	private final OkHttpClient mHttpClient;
	private final Gson mGson;
	private final ResourceLoader mResourceLoader;

	private Listener mListener;
    /**
     * Written by the caller's thread, the io threads running the phases and the computation worker
     * in reset().
     */
    private State mState;
    /**
     * Set by reset(), polled by cancellationCheck() and the subscribers, and cleared when a run
     * reaches a terminal state.
     */
    private AtomicBoolean mCanceled;

	/**
	 * Rebuilt on every run by makeSubscribers(); each phase subscribes its own one.
	 */
	private Subscriber<Boolean> mSubscriberOfChecking;
	private Subscriber<Boolean> mSubscriberOfDownloading;
	private Subscriber<Boolean> mSubscriberOfOverwriting;
}
