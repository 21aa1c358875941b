/*
 * Replaces the process's default uncaught-exception handler with a singleton that writes the stack
 * trace of a throwable and its causes into a ".cr" properties file in the app's files directory.
 * It then reads each such file in name order, escapes the text, saves it as a type 21 AllData
 * record through SqlImpl and deletes the file, after which the process is killed. init must run
 * first, because it supplies the context, database, record object and time source that every later
 * step uses. sendCrashReports runs the same upload step on its own for files left by earlier
 * crashes.
 */
package com.daltafen.aolaigo.utils;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Arrays;
import java.util.Properties;
import java.util.TreeSet;

import symeto.appdataanalysis.dbhelper.SqlImpl;
import symeto.appdataanalysis.entity.AllData;
import symeto.appdataanalysis.util.NetworkType;

public class CrashHandler implements Thread.UncaughtExceptionHandler{
	
	public static final boolean DEBUG = true;
	public static final String TAG = "SymeToCrashHandler";
	/**
	 * Created on the first getInstance call, without any locking.
	 */
	private static CrashHandler instance;

	/**
	 * Reused for every crash and only ever given the stack-trace key, so each saved file holds
	 * only the current trace.
	 */
	private Properties properties = new Properties();	// 用来存储异常信息

	private static final String STACK_TRACE_KEY = "STACK_TRACE";	// 用于Properties中存储异常堆栈信息的key
	private static final String CRASH_FILE_SUFFIX = ".cr";		    // 用于存储异常信息的文件的扩展名
	private Thread.UncaughtExceptionHandler defaultHandler;
	private Context context;
	/** 数据库 */
	private SqlImpl database;
	/** 实体类 */
	private AllData data;
	/** 为-1时错误时间取当前时间 */
	private int timeSource;

	private CrashHandler(){}
	
	public static CrashHandler getInstance(){
		if(null == instance){
			instance = new CrashHandler();
		}
		return instance;
	}

	public void init(Context context){
		this.context = context;
		data = new AllData();
		database = new SqlImpl(context);
		timeSource = NetworkType.getNetworkType(context);   
		// The previous handler is kept before this one replaces it, so it can still receive the
		// crash when handleException returns false.
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();   
		Thread.setDefaultUncaughtExceptionHandler(this);
	}
	
	@Override
	public void uncaughtException(Thread thread, Throwable ex) {		  
	   if(DEBUG)Logger.getInstance().warn("Error : " + Log.getStackTraceString(ex));   
	   // handleException returns true for every input, so execution always takes the else branch
	   // and the previous handler is not called.
	   if (!handleException(ex) && defaultHandler != null) { 
		   defaultHandler.uncaughtException(thread, ex);  
	   } else {   
		   try {   
			   // The short pause comes before the process kill so that pending log output has time
			   // to be written.
			   Thread.sleep(300);    
		   } catch (InterruptedException e) { 
			   Logger.getInstance().error("SymeToCrashHandlerError : " + e);  
		   }   
		   android.os.Process.killProcess(android.os.Process.myPid());  
		   System.exit(10); 
	   }   		
	}

	private boolean handleException(Throwable ex) {
		// A null throwable writes nothing but is still reported as handled.
		if(null == ex)return true;
		saveCrashReport(ex);
		sendReportFiles(context);
		Logger.getInstance().error("SymeToCrashHandler调了sendCrashReportsToServer(mContext)方法");  
		return true;
	}
	
	public void sendCrashReports() {		
		sendReportFiles(context);

	}

	/**
	 * 处理并删除错误报告文件
	 * @param context
	 */
	private void sendReportFiles(Context context) {
		String[] crFiles = listCrashFiles(context);
		if(null != crFiles && crFiles.length > 0){
			// TreeSet sorts the names; because each name embeds a millisecond timestamp,
			// crash-1000.cr comes before crash-2000.cr, so older reports are stored first as long
			// as the timestamps have the same number of digits.
			TreeSet<String> sortedFiles = new TreeSet<String>();
			sortedFiles.addAll(Arrays.asList(crFiles));
			for(String fileName : sortedFiles){
				File cr = new File(context.getFilesDir(), fileName);
				uploadReport(cr);
				// Each file is deleted right after its save call, so a report is uploaded only
				// once.
				cr.delete();
			}
		}
	}

	/**
	 * 将错误报告存入数据库
	 * @param cr
	 */
	private void uploadReport(File cr) {
		// Newlines are removed and several URL-significant characters are replaced in a fixed
		// order, each replace acting on the output of the previous one.
		String ab=readFile(cr,"utf-8").replace("#", "%23").replace("/", "%2F").replace("\n", "").
				replace(" ", "%20").replace("&", "和").replace("%", "%25").replace("=", "等于")
				.replace("?", " %3F").replace("\\","*").replace("{", "%7B").replace("}", "%7D").replace("$", "%24");
		// The same AllData instance is reused for every file; each save overwrites only the fields
		// set here.
		data.setError(ab); 
		data.setType(21);
		data.setErrorStartTime(String.valueOf(getErrorStartTime())); 
		database.save(data);
	}
	
	public static String readFile(File file, String charsetName) {
		InputStreamReader reader = null;
		StringWriter writer = new StringWriter();
		try {
			// A null or blank charset falls back to the platform default.
			if (charsetName == null || "".equals(charsetName.trim())) {
				reader = new InputStreamReader(new FileInputStream(file));
			} else {
				reader = new InputStreamReader(new FileInputStream(file),charsetName);
			}
			// 将输入流写入输出流
			char[] buffer = new char[800]; 
			int n = 0;
			while (-1 != (n = reader.read(buffer))) {
				writer.write(buffer, 0, n);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any read failure returns null; the finally block still closes the reader.
			return null;
		} finally {
			if (reader != null){
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}				
		}
		// 返回转换结果
		if (writer != null)
			return writer.toString();
		else
			return null;
	}
	
	/**
	 * 获取错误发生时间，timeSource为-1时取当前秒数，否则为0
	 * @return
	 */
	private long getErrorStartTime(){
		if(-1 != timeSource){
			return 0;
		}
		return currentTimeSeconds();
	}

	public long currentTimeSeconds() {
		// Integer division truncates, so 12345 ms gives 12.
		return System.currentTimeMillis() / 1000;
	}
	
	/**
	 * 获取指定Context中所有错误报告文件名
	 * @param context
	 * @return
	 */
	private String[] listCrashFiles(Context context) {
		return context.getFilesDir().list(new FilenameFilter() {
			@Override
			public boolean accept(File dir, String name) {
				// Only names ending in ".cr" are listed; list may return null, which
				// sendReportFiles checks for.
				return name.endsWith(CRASH_FILE_SUFFIX);
			}
		});
	}
	
	/**
	 * 保存错误信息到文件中  
	 * @param ex
	 * @return
	 */
	private String saveCrashReport(Throwable ex) {

		StringWriter errors = new StringWriter();
		PrintWriter pw = new PrintWriter(errors);
		ex.printStackTrace(pw);
		Throwable cause = ex.getCause();
		// Each cause is printed again after the full top-level trace, so a file can repeat frames
		// already shown under "Caused by".
		while(cause != null) {
			cause.printStackTrace(pw);
			cause = cause.getCause();
		}
		
		// 记录异常堆栈
		String errorsInfo = errors.toString();
		pw.close();
		properties.put(STACK_TRACE_KEY, errorsInfo);
				
		// 记录到文件系统中
		String reportFileName = null;
		try {
			long timeMillis = System.currentTimeMillis();
			// The millisecond timestamp keeps file names distinct and lets sendReportFiles order
			// them by time.
			reportFileName = "crash-" + timeMillis + CRASH_FILE_SUFFIX;
			FileOutputStream trace = context.openFileOutput(reportFileName, Context.MODE_PRIVATE);
			// store writes escaped key=value text, and uploadReport later reads that text back
			// raw, escapes included.
			properties.store(trace, "");
			trace.flush();
			trace.close();
		} catch (Exception e) {
			Logger.getInstance().error("SymeToCrashHandler" + "an error occured while writing report file..." + e);
			// A null return means no file was written; handleException ignores the return value.
			reportFileName = null;
		}
		return reportFileName;
	}
}
