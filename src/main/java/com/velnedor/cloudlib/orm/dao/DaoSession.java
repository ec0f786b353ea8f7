/*
 * Builds one session over a database. For each of eight entity types it takes that type's
 * DaoConfig from the supplied map, clones it, gives the clone an identity scope of the requested
 * type, creates the DAO on it and registers the DAO by entity class. The clones keep this
 * session's cached entities apart from those of other sessions built from the same map, and
 * clear() empties those caches. The getters hand out the DAOs made once in the constructor.
 */
package com.velnedor.cloudlib.orm.dao;

import com.velnedor.cloudlib.orm.entity.Attachment;
import com.velnedor.cloudlib.orm.entity.Course;
import com.velnedor.cloudlib.orm.entity.Major;
import com.velnedor.cloudlib.orm.entity.Message;
import com.velnedor.cloudlib.orm.entity.Semester;
import com.velnedor.cloudlib.orm.entity.Student;
import com.velnedor.cloudlib.orm.entity.Subjects;
import com.velnedor.cloudlib.orm.entity.User;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the shared configs; they hold the identity scopes that clear()
     * empties.
     */
    private final DaoConfig attachmentDaoConfig;
    private final DaoConfig courseDaoConfig;
    private final DaoConfig majorDaoConfig;
    private final DaoConfig messageDaoConfig;
    private final DaoConfig semesterDaoConfig;
    private final DaoConfig studentDaoConfig;
    private final DaoConfig subjectsDaoConfig;
    private final DaoConfig userDaoConfig;

    /**
     * Created once in the constructor and returned unchanged by the matching getter.
     */
    private final AttachmentDao attachmentDao;
    private final CourseDao courseDao;
    private final MajorDao majorDao;
    private final MessageDao messageDao;
    private final SemesterDao semesterDao;
    private final StudentDao studentDao;
    private final SubjectsDao subjectsDao;
    private final UserDao userDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The map must hold an entry for every DAO class; a missing entry makes get return null
        // and the clone call throw NullPointerException. Cloning before initIdentityScope keeps
        // the scope out of the config shared through the map.
        attachmentDaoConfig = daoConfigMap.get(AttachmentDao.class).clone();
        attachmentDaoConfig.initIdentityScope(type);

        courseDaoConfig = daoConfigMap.get(CourseDao.class).clone();
        courseDaoConfig.initIdentityScope(type);

        majorDaoConfig = daoConfigMap.get(MajorDao.class).clone();
        majorDaoConfig.initIdentityScope(type);

        messageDaoConfig = daoConfigMap.get(MessageDao.class).clone();
        messageDaoConfig.initIdentityScope(type);

        semesterDaoConfig = daoConfigMap.get(SemesterDao.class).clone();
        semesterDaoConfig.initIdentityScope(type);

        studentDaoConfig = daoConfigMap.get(StudentDao.class).clone();
        studentDaoConfig.initIdentityScope(type);

        subjectsDaoConfig = daoConfigMap.get(SubjectsDao.class).clone();
        subjectsDaoConfig.initIdentityScope(type);

        userDaoConfig = daoConfigMap.get(UserDao.class).clone();
        userDaoConfig.initIdentityScope(type);

        // The configs are prepared first because each DAO is built on its config, identity scope
        // included. Passing this ties each DAO to this session.
        attachmentDao = new AttachmentDao(attachmentDaoConfig, this);
        courseDao = new CourseDao(courseDaoConfig, this);
        majorDao = new MajorDao(majorDaoConfig, this);
        messageDao = new MessageDao(messageDaoConfig, this);
        semesterDao = new SemesterDao(semesterDaoConfig, this);
        studentDao = new StudentDao(studentDaoConfig, this);
        subjectsDao = new SubjectsDao(subjectsDaoConfig, this);
        userDao = new UserDao(userDaoConfig, this);

        // Registration lets the inherited AbstractDaoSession methods find a DAO from an entity's
        // class; for example, a Course passed to the session reaches courseDao.
        registerDao(Attachment.class, attachmentDao);
        registerDao(Course.class, courseDao);
        registerDao(Major.class, majorDao);
        registerDao(Message.class, messageDao);
        registerDao(Semester.class, semesterDao);
        registerDao(Student.class, studentDao);
        registerDao(Subjects.class, subjectsDao);
        registerDao(User.class, userDao);
    }
    
    /**
     * Empties the cached entities of all eight DAOs. Later loads then build new objects from the
     * database instead of returning ones cached before the call.
     */
    public void clear() {
        attachmentDaoConfig.clearIdentityScope();
        courseDaoConfig.clearIdentityScope();
        majorDaoConfig.clearIdentityScope();
        messageDaoConfig.clearIdentityScope();
        semesterDaoConfig.clearIdentityScope();
        studentDaoConfig.clearIdentityScope();
        subjectsDaoConfig.clearIdentityScope();
        userDaoConfig.clearIdentityScope();
    }

    /**
     * Returns the same instance on every call for the life of the session.
     */
    public AttachmentDao getAttachmentDao() {
        return attachmentDao;
    }

    public CourseDao getCourseDao() {
        return courseDao;
    }

    public MajorDao getMajorDao() {
        return majorDao;
    }

    public MessageDao getMessageDao() {
        return messageDao;
    }

    public SemesterDao getSemesterDao() {
        return semesterDao;
    }

    public StudentDao getStudentDao() {
        return studentDao;
    }

    public SubjectsDao getSubjectsDao() {
        return subjectsDao;
    }

    public UserDao getUserDao() {
        return userDao;
    }

}
